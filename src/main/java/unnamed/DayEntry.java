package unnamed;

import java.util.ArrayList;

import java.util.Calendar;

public class DayEntry {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public DayEntry(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public DayEntry(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public <R> R getPhoto() {
        return null;
    }

    public <R> R getCalendar() {
        return null;
    }

    public void setCalendar(Calendar arg0) {
    }

    public <R> R getId() {
        return null;
    }

    public boolean isNew() {
        return false;
    }

    public boolean isPersisted() {
        return false;
    }
    public Object id;
    public Object items;
    public Object scaleValues;

    public void setPhotos(ArrayList arg0) {
    }

    public <R> R getDate() {
        return null;
    }
}
