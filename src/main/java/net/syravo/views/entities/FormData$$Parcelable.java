/*
 * Converts a FormData to and from an Android Parcel one field at a time, so it can pass through
 * Parcelable APIs. write emits an identity number and then, only for an instance the tracker has
 * not yet seen, every field in a fixed order; read consumes the same sequence in the same order
 * and rebuilds the object through the full FormData constructor. Both sides share a
 * ParcelInstanceTracker that maps identities to instances, and nested ScaleValueIds values go
 * through the same tracker. Any change to the field order on one side must be mirrored exactly on
 * the other, or every later field is misread.
 */
package net.syravo.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.syravo.data.moods.MoodGroup;
import net.syravo.helpers.DayEntryHelper$SOURCE;

import org.parceler.ParcelerRuntimeException;

import unnamed.AudioItem;
import unnamed.ParcelCreatorFactory;
import unnamed.ParcelInstanceTracker;
import unnamed.ParcelWrapper;
import unnamed.Photo;

public class FormData$$Parcelable implements Parcelable, ParcelWrapper {

  /**
   * The wrapped object, written by writeToParcel and handed back unchanged by getParcel.
   */
  private FormData formData;

  public FormData$$Parcelable(FormData formData) {
    this.formData = formData;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new tracker, so identity numbering begins afresh for every
    // parcel written through this wrapper.
    write(formData, parcel, flags, new ParcelInstanceTracker());
  }

  @Override
  public FormData getParcel() {
    return formData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<FormData$$Parcelable> CREATOR = new ParcelCreatorFactory(24);

  /**
   * Reads an identity first, then either returns the instance already known under it or reads
   * every field in the order write produced them.
   */
  public static FormData read(Parcel parcel, ParcelInstanceTracker tracker) {
    int identity = parcel.readInt();
    // A known identity means this instance was already read from the same parcel. A reserved one
    // is still being built further up the call chain, so returning it would hand out an unfinished
    // object; that case throws instead.
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FormData) tracker.instances.get(identity);
    }
    else {
      // Reserves an identity before any field is read, so nested reads such as ScaleValueIds below
      // register under their own numbers while this object is incomplete.
      int reservedIdentity = tracker.register(ParcelInstanceTracker.PLACEHOLDER);

      FormData formData;

      long entryId = parcel.readLong();
      LocalDateTime dateTime = (LocalDateTime) parcel.readSerializable();
      long moodId = parcel.readLong();
      String noteTitle = parcel.readString();
      String note = parcel.readString();
      // Each collection is framed by its size, and -1 stands for null. Each nullable Long element
      // is preceded by a marker, and a negative marker means a null element with no long after it.
      int tagIdsSize = parcel.readInt();
      HashSet<Long> tagIds;

      if (tagIdsSize < 0) {
        tagIds = null;
      } else {
        tagIds = new HashSet<Long>(tagIdsSize);
        for (int i = 0; i < tagIdsSize; i++) {
          Long tagId;

          int tagIdMarker = parcel.readInt();
          if (tagIdMarker < 0) {
            tagId = null;
          } else {
            tagId = (Long) parcel.readLong();
          }
          tagIds.add(tagId);
        }
      }
      int scaleValueIdsSize = parcel.readInt();
      HashMap<Long, ScaleValueIds> scaleValueIds;

      if (scaleValueIdsSize < 0) {
        scaleValueIds = null;
      } else {
        if (scaleValueIdsSize < 0)
          throw new ParcelerRuntimeException("Expected size must be non-negative");
        // The capacity keeps the map from resizing at the default 0.75 load factor. For example, 2
        // entries give 3, 12 entries give 12 / 0.75 + 1 = 17, and sizes from 2^30 up are capped at
        // Integer.MAX_VALUE.
        scaleValueIds = new HashMap<Long, ScaleValueIds>(scaleValueIdsSize < 3 ? scaleValueIdsSize + 1 : scaleValueIdsSize < 1073741824 ? (int) (scaleValueIdsSize / 0.75f + 1.0f) : Integer.MAX_VALUE);
        for (int i = 0; i < scaleValueIdsSize; i++) {
          Long scaleId;

          scaleId = null;
          if (parcel.readInt() >= 0)
            scaleId = (Long) parcel.readLong();
          ScaleValueIds scaleValue;
          // The value is read with the same tracker, so its identities share one numbering with
          // this object's.
          scaleValue = ScaleValueIds$$Parcelable.read(parcel, tracker);
          scaleValueIds.put(scaleId, scaleValue);
        }
      }
      int photosSize = parcel.readInt();
      ArrayList<Photo> photos;

      if (photosSize < 0) {
        photos = null;
      } else {
        photos = new ArrayList<Photo>(photosSize);
        for (int i = 0; i < photosSize; i++) {
          Photo photo;
          // Photos and the audio item use their own Parcelable form, loaded with this class's
          // class loader. The number of photos comes from the size written before them.
          photo = (Photo) parcel.readParcelable(FormData$$Parcelable.class.getClassLoader());
          photos.add(photo);
        }
      }
      AudioItem audio;
      audio = (AudioItem) parcel.readParcelable(FormData$$Parcelable.class.getClassLoader());
      int checkedGoalIdsSize = parcel.readInt();
      HashSet<Long> checkedGoalIds;

      if (checkedGoalIdsSize < 0) {
        checkedGoalIds = null;
      } else {
        checkedGoalIds = new HashSet<Long>(checkedGoalIdsSize);
        for (int i = 0; i < checkedGoalIdsSize; i++) {
          Long goalId;

          int goalIdMarker = parcel.readInt();
          if (goalIdMarker < 0) {
            goalId = null;
          } else {
            goalId = (Long) parcel.readLong();
          }
          checkedGoalIds.add(goalId);
        }
      }
      String sourceName = parcel.readString();
      DayEntryHelper$SOURCE source;
      // Enums travel by name. A null name restores null, and a name the enum lacks makes
      // Enum.valueOf throw IllegalArgumentException.
      source = sourceName == null ? null : (DayEntryHelper$SOURCE) Enum.valueOf(DayEntryHelper$SOURCE.class, sourceName);
      // Plain booleans are ints, and only 1 reads as true.
      boolean shouldSaveAfterAudioIsProcessed = parcel.readInt() == 1;
      LocalDate today = (LocalDate) parcel.readSerializable();
      Boolean wasTemplateUsed;

      wasTemplateUsed = null;
      // For a nullable Boolean, a non-negative marker is followed by a second int holding the
      // value.
      if (parcel.readInt() >= 0)
        wasTemplateUsed = parcel.readInt() == 1;
      Boolean wasRtfUsed;

      wasRtfUsed = null;
      if (parcel.readInt() >= 0)
        wasRtfUsed = parcel.readInt() == 1;
      boolean shouldPulseTags = parcel.readInt() == 1;
      int tagsSpanCount = parcel.readInt();
      int collapsedTagGroupsIdsSize = parcel.readInt();
      HashSet<Long> collapsedTagGroupsIds;

      if (collapsedTagGroupsIdsSize < 0) {
        collapsedTagGroupsIds = null;
      } else {
        collapsedTagGroupsIds = new HashSet<Long>(collapsedTagGroupsIdsSize);
        for (int i = 0; i < collapsedTagGroupsIdsSize; i++) {
          Long tagGroupId;

          tagGroupId = null;
          if (parcel.readInt() >= 0)
            tagGroupId = (Long) parcel.readLong();
          collapsedTagGroupsIds.add(tagGroupId);
        }
      }
      int collapsedScaleIdsSize = parcel.readInt();
      HashSet<Long> collapsedScaleIds;

      if (collapsedScaleIdsSize < 0) {
        collapsedScaleIds = null;
      } else {
        collapsedScaleIds = new HashSet<Long>(collapsedScaleIdsSize);
        for (int i = 0; i < collapsedScaleIdsSize; i++) {
          Long scaleId;

          scaleId = null;
          if (parcel.readInt() >= 0)
            scaleId = (Long) parcel.readLong();
          collapsedScaleIds.add(scaleId);
        }
      }
      String moodGroupName = parcel.readString();
      MoodGroup originalMoodGroup;
      originalMoodGroup = moodGroupName == null ? null : (MoodGroup) Enum.valueOf(MoodGroup.class, moodGroupName);
      boolean isFirstTimeOpen = parcel.readInt() == 1;
      // noteTitle comes before note here, matching the constructor's parameter order.
      formData = new FormData(entryId, dateTime, moodId, noteTitle, note, tagIds, scaleValueIds, photos, audio, checkedGoalIds, source, shouldSaveAfterAudioIsProcessed, today, wasTemplateUsed, wasRtfUsed, shouldPulseTags, tagsSpanCount, collapsedTagGroupsIds, collapsedScaleIds, originalMoodGroup, isFirstTimeOpen);
      // Both the reserved and the incoming identity now resolve to the finished object, so a later
      // reference under either number returns it.
      tracker.put(reservedIdentity, formData);
      tracker.put(identity, formData);
      return formData;
    }
  }

  /**
   * If formData was already written into this parcel, only its identity goes out. Otherwise it is
   * registered and the new identity is followed by every field, in exactly the order read consumes
   * them.
   */
  public static void write(FormData formData, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
    int identity = tracker.getKey(formData);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(tracker.register(formData));
      parcel.writeLong(formData.getEntryId());
      parcel.writeSerializable(formData.getDateTime());
      parcel.writeLong(formData.getMoodId());
      parcel.writeString(formData.getNoteTitle());
      parcel.writeString(formData.getNote());
      if (formData.getTagIds() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formData.getTagIds().size());
        for (Long tagId : formData.getTagIds()) {
          if (tagId == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeLong(tagId);
          }
        }
      }
      if (formData.getScaleValueIds() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formData.getScaleValueIds().size());
        // Entries follow the map's iteration order. read puts them back by key, so that order does
        // not affect the result.
        for (Map.Entry<Long, ScaleValueIds> entry : formData.getScaleValueIds().entrySet()) {
          if (entry.getKey() == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeLong(entry.getKey());
          }
          ScaleValueIds scaleValue;
          scaleValue = entry.getValue();
          // Shares the tracker, so ScaleValueIds identities stay consistent with the read side.
          ScaleValueIds$$Parcelable.write(scaleValue, parcel, flags, tracker);
        }
      }
      if (formData.getPhotos() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formData.getPhotos().size());
        for (Photo photo : formData.getPhotos()) {
          parcel.writeParcelable(photo, flags);
        }
      }
      // A null audio is also written through writeParcelable, and readParcelable restores it as
      // null.
      parcel.writeParcelable(formData.getAudio(), flags);
      if (formData.getCheckedGoalIds() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formData.getCheckedGoalIds().size());
        for (Long goalId : formData.getCheckedGoalIds()) {
          if (goalId == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeLong(goalId);
          }
        }
      }
      // Written by name() so read can restore it with Enum.valueOf; null is written as a null
      // string.
      parcel.writeString(formData.getSource() == null ? null : ((Enum) formData.getSource()).name());
      parcel.writeInt(formData.isShouldSaveAfterAudioIsProcessed() ? 1 : 0);
      parcel.writeSerializable(formData.getToday());
      // A null Boolean is written as -1; otherwise a marker 1 is followed by 1 or 0, matching the
      // two reads in read.
      if (formData.getWasTemplateUsed() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(formData.getWasTemplateUsed() ? 1 : 0);
      }
      if (formData.getWasRtfUsed() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(formData.getWasRtfUsed() ? 1 : 0);
      }
      parcel.writeInt(formData.isShouldPulseTags() ? 1 : 0);
      parcel.writeInt(formData.getTagsSpanCount());
      if (formData.getCollapsedTagGroupsIds() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formData.getCollapsedTagGroupsIds().size());
        for (Long tagGroupId : formData.getCollapsedTagGroupsIds()) {
          if (tagGroupId == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeLong(tagGroupId);
          }
        }
      }
      if (formData.getCollapsedScaleIds() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formData.getCollapsedScaleIds().size());
        for (Long scaleId : formData.getCollapsedScaleIds()) {
          if (scaleId == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeLong(scaleId);
          }
        }
      }
      // Same name-based encoding as the source enum above.
      parcel.writeString(formData.getOriginalMoodGroup() == null ? null : ((Enum) formData.getOriginalMoodGroup()).name());
      // The last field written, and also the last one read before the object is constructed.
      parcel.writeInt(formData.getIsFirstTimeOpen() ? 1 : 0);
    }
  }
}
