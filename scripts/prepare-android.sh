#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes in target/classes, and runs Debian's aapt over the app's
# resources and every AAR's res/ (and assets) to write R (target/generated-sources/r), the resource
# package target/resources.ap_ and Robolectric's test_config.properties.
set -eu
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
R=$(mktemp -d)
trap 'rm -rf "$R"' EXIT
mkdir -p $T/assets $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res_args=() pkgs=()
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -d "$d/assets" ] && cp -r "$d/assets"/. $T/assets/
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d $T/classes
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) does not know <id name="x"/> in values files
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# androidx.test:monitor (Robolectric brings it as an AAR): classes only, on the test class path
for aar in $T/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > $T/monitor-classes.jar && unzip -q -o $T/monitor-classes.jar -x 'META-INF/*' -d $T/test-classes
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A $T/assets \
  -I $FW -J "$R" -F "$R/resources.ap_" ${extra:+--extra-packages $extra}
mv -f "$R/resources.ap_" $T/resources.ap_
cp -r "$R"/. $T/generated-sources/r/
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=net.syravo
P
