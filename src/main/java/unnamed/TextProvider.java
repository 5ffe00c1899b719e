/*
 * A single-method source of a CharSequence, read through getText.
 */
package unnamed;

public interface TextProvider {

    CharSequence getText();

}
