package com.quararen.base.image;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Parses HTML with TagSoup and builds the Spanned through HtmlToSpannedConverter, not through
 * Html.fromHtml.
 */
public class HtmlCompat {

    /**
     * Returns displayable styled text from the provided HTML string. Any &lt;img> tags in the
     * HTML will display as a generic replacement image which your program can then go through
     * and replace with real images.
     *
     * <p>This uses TagSoup underneath to provide well-formed XHTML that SAX can parse.
     * An attached ContentHandler lets SAX use the HTML, and the Html into text walker.
     *
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Spanned fromHtml(
            String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // Passes flags 0, the same value as Html.FROM_HTML_MODE_LEGACY.
        return fromHtml(source, 0, imageGetter, tagHandler);
    }

    /**
     * Returns displayable styled text from the provided HTML string. Any &lt;img> tags in the
     * HTML will display as a generic replacement image which your program can then go through
     * and replace with real images.
     *
     * <p>This uses TagSoup underneath to provide well-formed XHTML that SAX can parse.
     * An attached ContentHandler lets SAX use the HTML, and the Html into text walker.
     *
     */
    public static Spanned fromHtml(String source, int flags,
                                   Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {


        // A new Parser on every call, because a SAX reader keeps state while it parses; only the
        // schema is shared.
        org.ccil.cowan.tagsoup.Parser reader = new org.ccil.cowan.tagsoup.Parser();
        try {
            reader.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema",
                    ParserHolder.sharedParser);
        } catch (SAXNotRecognizedException e) {
            // Rethrown unchecked, so a failure to set the schema stops the conversion instead of
            // returning text.
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return new HtmlToSpannedConverter(source, imageGetter, tagHandler, reader,
                flags).convert();
    }

    /**
     * Holder class, so the HTMLSchema is built once on first use, under class-loading locks, and
     * shared by all parsers.
     */
    private static class ParserHolder {
        private static final org.ccil.cowan.tagsoup.HTMLSchema sharedParser = new org.ccil.cowan.tagsoup.HTMLSchema();
    }
}
