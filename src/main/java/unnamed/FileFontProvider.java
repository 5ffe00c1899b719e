/*
 * Loads a Typeface for the font entry that best matches the style. It opens that entry's content
 * URI for reading and tries to resolve the descriptor to a readable regular file, which it loads
 * by path. Otherwise it reads the font through the descriptor's stream via the superclass. It
 * returns null on an empty entry array or an IOException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.v4.provider.FontsContractCompat;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileFontProvider extends TypefaceCompatBase {

    public final File getFileFromDescriptor(ParcelFileDescriptor fd) {
        try {
            // Reads the /proc/self/fd symlink to get the descriptor's path; a non-regular target
            // or a failed syscall yields null.
            final String path = Os.readlink("/proc/self/fd/" + fd.getFd());
            if (OsConstants.S_ISREG(Os.stat(path).st_mode)) {
                return new File(path);
            }
        } catch (ErrnoException e) {
            // The file descriptor didn't link to a file.
        }
        return null;
    }

    @Override
    public Typeface createFromFontEntries(Context context, CancellationSignal cancellationSignal,
                                    FontsContractCompat.FontInfo[] items, int style) {
        if (items.length < 1) {
            return null;
        }

        FontsContractCompat.FontInfo entry = findBestEntry(items, style);
        final ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the descriptor on every path out, including the early return.
        try (ParcelFileDescriptor fd = resolver.openFileDescriptor(entry.getUri(), "r",
                cancellationSignal)) {
            final File file = getFileFromDescriptor(fd);
            if (file != null && file.canRead()) {
                return Typeface.createFromFile(file);
            }
            // This fallback covers descriptors with no usable path, such as pipes, or files that
            // cannot be read.
            try (FileInputStream fis = new FileInputStream(fd.getFileDescriptor())) {
                return super.createFromInputStream(context, fis);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
