/*
 * Turns an HTML string into styled Android text by letting a TagSoup parser drive SAX callbacks
 * into one SpannableStringBuilder. Text arrives through characters with whitespace runs collapsed.
 * Inline tags push a span and its start offset onto a stack when they open, and pop it when they
 * close, applying it over the text in between. Block tags only insert line breaks, and img inserts
 * one placeholder character carrying an image. Tags not handled here go to the optional
 * TagHandler, along with the same builder.
 */
package com.quararen.base.image;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.util.ArrayDeque;

/** Walks the HTML TagSoup parses and builds the styled text (the tags android.text.Html knows; others go to the TagHandler). */
class HtmlToSpannedConverter implements ContentHandler {
    /**
     * Relative text sizes for h1 to h6, indexed by the heading digit minus one: h3 gives index 2,
     * so 1.3 times the surrounding size.
     */
    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

    private final String source;
    private final Html.ImageGetter imageGetter;
    private final Html.TagHandler tagHandler;
    private final XMLReader reader;
    private final SpannableStringBuilder out = new SpannableStringBuilder();

    /**
     * The parser is kept as the XMLReader that convert feeds, and the same reader is handed to the
     * TagHandler for each unknown tag.
     */
    HtmlToSpannedConverter(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler, Parser parser, int flags) {
        this.source = source;
        this.imageGetter = imageGetter;
        this.tagHandler = tagHandler;
        this.reader = parser;
    }

    /**
     * Parses the whole source in one call, reading a null source as empty text and rethrowing any
     * parse error unchecked. The result is the builder itself, so a second call appends to the
     * same output.
     */
    Spanned convert() {
        reader.setContentHandler(this);
        try {
            reader.parse(new InputSource(new StringReader(source == null ? "" : source)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    /** An opened tag's span and where it started, kept until its tag closes. */
    private static class Mark {
        final Object span;
        final int start;

        Mark(Object span, int start) {
            this.span = span;
            this.start = start;
        }
    }

    /**
     * Open spans, most recent first. push and poll both work at the head, so a closing tag takes
     * the span of the latest opened tag, whatever that tag's name.
     */
    private final ArrayDeque<Mark> marks = new ArrayDeque<>();

    private void open(Object span) {
        marks.push(new Mark(span, out.length()));
    }

    /**
     * Pops the newest mark and spans it from its start to the current end. Nothing is set when the
     * stack is empty, when the tag gave no span (a font tag with no usable colour or face), or
     * when no text was added inside the tag.
     */
    private void close() {
        Mark last = marks.poll();
        if (last != null && last.span != null && last.start < out.length()) {
            out.setSpan(last.span, last.start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Adds a break only when the text is non-empty and does not already end in one, so adjacent or
     * nested blocks such as <div><p> yield one break, not two.
     */
    private void newLine() {
        int len = out.length();
        if (len > 0 && out.charAt(len - 1) != '\n') out.append('\n');
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Names are matched in lower case, so <B> and <b> are handled alike.
        String tag = localName.toLowerCase();
        switch (tag) {
            // The break for br is written when it closes; SAX reports an empty <br> as a start
            // followed by an end.
            case "br": break;
            case "p": case "div": case "blockquote": newLine(); break;
            case "b": case "strong": open(new StyleSpan(Typeface.BOLD)); break;
            case "i": case "em": case "cite": case "dfn": open(new StyleSpan(Typeface.ITALIC)); break;
            case "u": case "ins": open(new UnderlineSpan()); break;
            case "s": case "strike": case "del": open(new StrikethroughSpan()); break;
            case "big": open(new RelativeSizeSpan(1.25f)); break;
            case "small": open(new RelativeSizeSpan(0.8f)); break;
            case "sup": open(new SuperscriptSpan()); break;
            case "sub": open(new SubscriptSpan()); break;
            case "tt": open(new TypefaceSpan("monospace")); break;
            case "a": open(new URLSpan(attributes.getValue("", "href"))); break;
            case "font": open(fontSpan(attributes)); break;
            case "img": image(attributes.getValue("", "src")); break;
            default:
                // Matches exactly h1 to h6: two characters, an h, then a digit from 1 to 6. h7 or
                // header go to the TagHandler instead.
                if (tag.length() == 2 && tag.charAt(0) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                    newLine();
                    open(new RelativeSizeSpan(HEADING_SIZES[tag.charAt(1) - '1']));
                } else if (tagHandler != null) {
                    tagHandler.handleTag(true, tag, out, reader);
                }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName.toLowerCase();
        switch (tag) {
            case "br": out.append('\n'); break;
            case "p": case "div": case "blockquote": newLine(); break;
            case "b": case "strong": case "i": case "em": case "cite": case "dfn": case "u": case "ins": case "s":
            case "strike": case "del": case "big": case "small": case "sup": case "sub": case "tt": case "a": case "font":
                close();
                break;
            case "img": break;
            default:
                // The size span is popped before the break is added, so it ends at the last
                // heading character and the break after it keeps normal size.
                if (tag.length() == 2 && tag.charAt(0) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
                    close();
                    newLine();
                } else if (tagHandler != null) {
                    tagHandler.handleTag(false, tag, out, reader);
                }
        }
    }

    /**
     * Builds the span for a font tag. A colour that parses wins and the face is then ignored. A
     * colour that Color.parseColor rejects, such as "reddish", falls through to the face. With
     * neither, null is pushed, so the matching close still pops exactly one mark.
     */
    private Object fontSpan(Attributes attributes) {
        String color = attributes.getValue("", "color");
        if (color != null) {
            try {
                return new ForegroundColorSpan(Color.parseColor(color.trim()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        String face = attributes.getValue("", "face");
        return face == null ? null : new TypefaceSpan(face);
    }

    private void image(String src) {
        // With no ImageGetter, no src, or no drawable returned, a transparent 1x1 drawable is used
        // so the ImageSpan still has bounds to measure.
        Drawable d = imageGetter == null || src == null ? null : imageGetter.getDrawable(src);
        if (d == null) {
            d = new ColorDrawable(Color.TRANSPARENT);
            d.setBounds(0, 0, 1, 1);
        }
        int start = out.length();
        // U+FFFC, the object replacement character, is the single character the ImageSpan covers
        // and draws over.
        out.append('\uFFFC');
        out.setSpan(new ImageSpan(d, src), start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // whitespace runs become one space, as in HTML
    @Override
    public void characters(char[] ch, int start, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < start + length; i++) {
            char c = ch[i];
            if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
                int len = sb.length();
                // The character before is taken from the pending buffer, else from the output,
                // else treated as a line break, so whitespace at the very start or right after a
                // newline is dropped. At the start, "  hi  there" becomes "hi there".
                char prev = len > 0 ? sb.charAt(len - 1) : out.length() > 0 ? out.charAt(out.length() - 1) : '\n';
                if (prev != ' ' && prev != '\n') sb.append(' ');
            } else {
                sb.append(c);
            }
        }
        out.append(sb);
    }

    /**
     * The remaining SAX callbacks carry nothing this conversion uses, ignorable whitespace
     * included.
     */
    @Override public void setDocumentLocator(Locator locator) {}
    @Override public void startDocument() {}
    @Override public void endDocument() {}
    @Override public void startPrefixMapping(String prefix, String uri) {}
    @Override public void endPrefixMapping(String prefix) {}
    @Override public void ignorableWhitespace(char[] ch, int start, int length) {}
    @Override public void processingInstruction(String target, String data) {}
    @Override public void skippedEntity(String name) {}
}
