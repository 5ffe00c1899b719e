package unnamed;

/**
 * Stand-in for an unidentified library's image source, handed out by an ImageSourceProvider.
 */
public class ImageSource {
}
