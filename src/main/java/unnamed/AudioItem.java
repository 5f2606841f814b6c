package unnamed;

import android.os.Parcel;

/** The voice memo of an entry form (FormData.getAudio); its file path is AudioRecord's. */
public class AudioItem extends AudioRecord {

    public AudioItem() {
    }

    public AudioItem(String path) {
        super(path);
    }

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem(in.readString());
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
