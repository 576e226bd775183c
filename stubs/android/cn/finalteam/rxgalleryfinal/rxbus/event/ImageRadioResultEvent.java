// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry here serves:
// the image picked in the gallery, by its path.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ImageRadioResultEvent {

    private final String path;

    public ImageRadioResultEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
