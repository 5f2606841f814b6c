package net.syravo.presenter;

/**
 * Photo sync lifecycle hooks: init, start, stop and pause.
 */
public interface BaseView {
    void initPhotoState();

    void startPhotoSync();

    void stopPhotoSync();

    void pausePhotoSync();
}
