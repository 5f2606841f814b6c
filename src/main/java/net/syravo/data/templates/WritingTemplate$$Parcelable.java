/*
 * Writes a WritingTemplate into an Android Parcel and reads it back. A ParcelInstanceTracker lets
 * an object already seen in the same pass be sent as a key instead of its fields. write and read
 * must handle the same sequence: an int key, then the id, order number, predefined template name,
 * title and body.
 */
package net.syravo.data.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.ParcelCreator;

public class WritingTemplate$$Parcelable implements Parcelable, ParcelWrapper<WritingTemplate> {
    public static final Parcelable.Creator<WritingTemplate$$Parcelable> CREATOR = new ParcelCreator(28);

    private WritingTemplate writingTemplate;

    public WritingTemplate$$Parcelable(WritingTemplate writingTemplate) {
        this.writingTemplate = writingTemplate;
    }

    public static WritingTemplate read(Parcel parcel, ParcelInstanceTracker identityMap) {
        int key = parcel.readInt();
        // A known key points either to a finished instance, which is returned as is, or to a
        // reservation still being built, which means an object refers back to itself.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (WritingTemplate) identityMap.values.get(key);
        }
        // Reserves a slot before any field is read so a loop can be detected. The slot is filled
        // with the finished object once construction succeeds.
        int reservedKey = identityMap.add(ParcelInstanceTracker.RESERVATION);
        long id = parcel.readLong();
        int orderNumber = parcel.readInt();
        String predefinedTemplateName = parcel.readString();
        // The enum is sent by its name, so a name that matches no PredefinedWritingTemplate
        // constant makes valueOf throw IllegalArgumentException.
        PredefinedWritingTemplate predefinedTemplate = predefinedTemplateName == null ? null : Enum.valueOf(PredefinedWritingTemplate.class, predefinedTemplateName);
        String title = parcel.readString();
        String body = parcel.readString();
        WritingTemplate template = new WritingTemplate(id, orderNumber, predefinedTemplate, title, body);
        identityMap.put(reservedKey, template);
        identityMap.put(key, template);
        return template;
    }

    public static void write(WritingTemplate template, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
        int key = identityMap.getKey(template);
        // A key of -1 means this tracker has not seen the object yet, so the full field list
        // follows.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.add(template));
            parcel.writeLong(template.getId());
            parcel.writeInt(template.getOrderNumber());
            PredefinedWritingTemplate predefinedTemplate = template.getPredefinedTemplate();
            parcel.writeString(predefinedTemplate == null ? null : predefinedTemplate.name());
            parcel.writeString(template.getTitle());
            parcel.writeString(template.getBody());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new tracker per call means duplicates are detected only within this one write.
        write(this.writingTemplate, parcel, flags, new ParcelInstanceTracker());
    }

    @Override
    public WritingTemplate getParcel() {
        return this.writingTemplate;
    }
}
