package unnamed;

/**
 * One slider image the server lists for the home screen.
 */
public class SliderImage {
    /**
     * The image address exactly as the server sends it.
     */
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
