/*
 * Turns a font-family XML resource into one of two results. If the provider authority, package and
 * query attributes are all set, it builds a provider request. Otherwise it builds a bundle of the
 * family's font files, or returns null when there are none. parseFontXml finds the first start
 * tag, parseFontFamily and parseFamilyBody read the family, and parseFontFileEntry reads each font
 * child. skipSubtree consumes any element that is not wanted, leaving the parser at that element's
 * end tag. Certificate resources are turned into lists of byte arrays by loadCertificateSets and
 * decodeCertificateSet.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;
import android.support.v4.provider.FontRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontXmlParser {

    /**
     * Marker type for a parse result: either a ProviderFontFamily or a FontFamilyBundle.
     */
    public interface FontEntry {
    }

    public static FontEntry parseFontXml(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;

        do {
            type = parser.next();

            // Event 2 is START_TAG and 1 is END_DOCUMENT. Text, comments and other events keep the
            // loop going, and reaching the end of the document before any tag throws.
            if (type == 2 || type == 1) {

                if (type != 2) {
                    throw new XmlPullParserException("No start tag found");
                } else {
                    return parseFontFamily(parser, resources);
                }
            }
        } while (true);
    }

    public static FontEntry parseFontFamily(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {

        // require throws unless the current event is a start tag named font-family, so the parser
        // must already sit on that tag.
        parser.require(2, null, "font-family");

        if (parser.getName().equals("font-family")) {
            return parseFamilyBody(parser, resources);
        } else {
            skipSubtree(parser);
            return null;
        }
    }

    public static FontEntry parseFamilyBody(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {

        // The attributes are read from the current start tag. The TypedArray is recycled straight
        // after the reads.
        TypedArray familyArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FontFamily);
        String authority = familyArray.getString(FontStyleable.FontFamily_fontProviderAuthority);
        String providerPackage = familyArray.getString(FontStyleable.FontFamily_fontProviderPackage);
        String query = familyArray.getString(FontStyleable.FontFamily_fontProviderQuery);
        int certsId = familyArray.getResourceId(FontStyleable.FontFamily_fontProviderCerts, 0);
        // The defaults 1 and 500 apply only when the family leaves these attributes unset.
        int strategy = familyArray.getInteger(FontStyleable.FontFamily_fontProviderFetchStrategy, 1);
        int timeoutMs = familyArray.getInteger(FontStyleable.FontFamily_fontProviderFetchTimeout, 500);
        familyArray.recycle();

        // All three provider strings must be present. If, for example, the query is missing, the
        // children are parsed as font files instead.
        if (authority != null && providerPackage != null && query != null) {
            // The provider branch ignores any child content and reads up to the family's end tag.
            while (parser.next() != 3) {
                skipSubtree(parser);
            }
            List<List<byte[]>> certs = loadCertificateSets(resources, certsId);

            return new ProviderFontFamily(new FontRequest(authority, providerPackage, query, certs), strategy, timeoutMs);

        } else {

            List<FontFileEntry> entriesList = new ArrayList<>();

            // The loop stops at the family's end tag. Each font child is parsed, and any other
            // child element is skipped whole.
            while (parser.next() != 3) {
                if (parser.getEventType() != 2) {
                    continue;
                }

                if (parser.getName().equals("font")) {
                    entriesList.add(parseFontFileEntry(parser, resources));
                } else {
                    skipSubtree(parser);
                }
            }

            // A family with no font children gives null rather than an empty bundle.
            if (entriesList.isEmpty()) {
                return null;
            } else {
                return new FontFamilyBundle(entriesList.toArray(new FontFileEntry[entriesList.size()]));

            }
        }
    }

    public static FontFileEntry parseFontFileEntry(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FontFamilyFont);

        // Each attribute prefers the app-namespace version when it is present and otherwise falls
        // back to the android: version. The same choice is made for style, ttcIndex, variation
        // settings and the font itself.
        int weightAttr = fontArray.hasValue(FontStyleable.FontFamilyFont_fontWeight)
                ? FontStyleable.FontFamilyFont_fontWeight : FontStyleable.FontFamilyFont_android_fontWeight;
        // The weight is 400 when neither version is set.
        int weight = fontArray.getInt(weightAttr, 400);

        int styleAttr = fontArray.hasValue(FontStyleable.FontFamilyFont_fontStyle)
                ? FontStyleable.FontFamilyFont_fontStyle : FontStyleable.FontFamilyFont_android_fontStyle;
        // A font counts as italic only when the style value is exactly 1. The default 0, and any
        // other value, count as upright.
        boolean isItalic = 1 == fontArray.getInt(styleAttr, 0);

        int ttcIndexAttr = fontArray.hasValue(FontStyleable.FontFamilyFont_ttcIndex)
                ? FontStyleable.FontFamilyFont_ttcIndex
                : FontStyleable.FontFamilyFont_android_ttcIndex;

        int varSettingsAttr = fontArray.hasValue(FontStyleable.FontFamilyFont_fontVariationSettings)
                ? FontStyleable.FontFamilyFont_fontVariationSettings
                : FontStyleable.FontFamilyFont_android_fontVariationSettings;

        String variationSettings = fontArray.getString(varSettingsAttr);
        int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);

        int resourceAttr = fontArray.hasValue(FontStyleable.FontFamilyFont_font)
                ? FontStyleable.FontFamilyFont_font
                : FontStyleable.FontFamilyFont_android_font;
        // The same attribute is read twice: once as a resource id, which is 0 if absent, and once
        // as a string, which becomes fileName.
        int resourceId = fontArray.getResourceId(resourceAttr, 0);

        String path = fontArray.getString(resourceAttr);
        fontArray.recycle();

        // Any children of the font element are skipped, so the parser ends on its end tag and the
        // family loop moves on to the next sibling.
        while (parser.next() != 3) {
            skipSubtree(parser);
        }

        return new FontFileEntry(path, weight, isItalic, variationSettings, ttcIndex, resourceId);
    }

    /**
     * From API 21 the type comes from TypedArray.getType. Older versions fill a TypedValue and
     * read its type field, which gives the same TypedValue constants.
     */
    public static int getAttributeType(TypedArray a, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return a.getType(index);
        } else {
            TypedValue value = new TypedValue();
            a.getValue(index, value);
            return value.type;
        }
    }

    public static List<List<byte[]>> loadCertificateSets(Resources resources, int certsId) {
        // A certsId of 0 means the attribute was absent, so the result is an empty list.
        if (certsId == 0) {
            return Collections.emptyList();
        }
        TypedArray arrays = resources.obtainTypedArray(certsId);
        try {
            if (arrays.length() == 0) {
                return Collections.emptyList();
            }
            List<List<byte[]>> result = new ArrayList<>();
            // Type 1 is TypedValue.TYPE_REFERENCE. If the first item is a reference, the array
            // holds arrays, and each referenced string array becomes one set, with entries whose
            // id is 0 skipped. Otherwise certsId is itself one string array and gives a single
            // set. For example, an array of two references gives two sets.
            if (getAttributeType(arrays, 0) == 1) {
                for (int i = 0; i < arrays.length(); i++) {
                    int resId = arrays.getResourceId(i, 0);
                    if (resId != 0) {
                        result.add(decodeCertificateSet(resources.getStringArray(resId)));
                    }
                }
            } else {
                result.add(decodeCertificateSet(resources.getStringArray(certsId)));
            }
            return result;

        } finally {
            // The finally block recycles the array on every exit, including the early return for
            // an empty array.
            arrays.recycle();
        }
    }

    public static List<byte[]> decodeCertificateSet(String[] base64Array) {
        List<byte[]> certSet = new ArrayList<>();
        for (String base64Cert : base64Array) {
            // Flag 0 is Base64.DEFAULT. Malformed input makes Base64.decode throw
            // IllegalArgumentException.
            byte[] bytes = Base64.decode(base64Cert, 0);
            certSet.add(bytes);
        }
        return certSet;
    }

    /**
     * The count starts at 1 because the parser is expected to sit on a start tag. From a, the
     * input a, b, /b, /a goes 2, 1, 0 and returns with the parser on the end tag of a.
     */
    public static void skipSubtree(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == 2) {
                depth++;
            } else if (type == 3) {
                depth--;
            }
        }
    }

    /**
     * Holds the values read from one font element. Every field except fileName can be changed
     * after construction.
     */
    public static final class FontFileEntry {
        public final String fileName;
        public int weight;
        public boolean italic;
        public String variationSettings;
        public int ttcIndex;
        public int resourceId;

        public FontFileEntry(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resId;
        }

        public String getFileName() {
            return fileName;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }

        public String getVariationSettings() {
            return variationSettings;
        }

        public int getTtcIndex() {
            return ttcIndex;
        }

        public int getResourceId() {
            return resourceId;
        }
    }

    /**
     * Result used when the family lists its font files directly.
     */
    public static final class FontFamilyBundle implements FontEntry {
        public final FontFileEntry[] fonts;

        public FontFamilyBundle(FontFileEntry[] fonts) {
            this.fonts = fonts;
        }

        public FontFileEntry[] getFonts() {
            return fonts;
        }
    }

    /**
     * Result used when the family names a font provider. It carries the request together with the
     * fetch strategy and timeout.
     */
    public static final class ProviderFontFamily implements FontEntry {
        public final FontRequest request;
        public final int fetchStrategy;
        public final int fetchTimeout;

        public ProviderFontFamily(FontRequest request, int fetchStrategy,
                           int fetchTimeout) {
            this.request = request;
            this.fetchStrategy = fetchStrategy;
            this.fetchTimeout = fetchTimeout;
        }

        public int getFetchStrategy() {
            return fetchStrategy;
        }

        public FontRequest getRequest() {
            return request;
        }

        public int getFetchTimeout() {
            return fetchTimeout;
        }
    }
}
