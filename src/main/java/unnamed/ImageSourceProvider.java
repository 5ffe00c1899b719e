package unnamed;

/**
 * Implemented by objects that hand out an ImageSource on request.
 */
public interface ImageSourceProvider {

    /**
     * Return the Image Source that this {@link ImageSourceProvider} provides.
     */
    ImageSource getImageSource();

}
