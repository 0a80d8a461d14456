/*
 * Html.fromHtml calls handleTag only for tags it does not know, so the first call, from the
 * leading <inject/>, is used to replace the XMLReader's content handler with this one. From then
 * on every SAX event reaches this class first and is forwarded to Html's own handler, which still
 * builds the text. Around each element a stack entry holds where the element's text began and the
 * font size its style sets; when the element ends and a size is set, an AbsoluteSizeSpan covers
 * the text added since. Later unknown tags come back to handleTag through the wrapped handler and
 * are ignored.
 */
package app.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.text.HtmlTagState;

/**
 * Html.fromHtml tag handler that adds font sizes (style="font-size:14px", "1.2em", "120%") to the
 * tags Html knows. Html only hands unknown tags to a TagHandler, so the text starts with an unknown
 * <inject/> tag: at that first call the handler puts itself in front of the parser's own content
 * handler, after which it sees every tag, passes each on unchanged and sizes the text of those that
 * carry a font-size.
 */
public final class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    /**
     * A number with an optional fraction and an optional unit; px, dp, sp, pt and no unit all keep
     * the number as written.
     */
    private static final Pattern FONT_SIZE = Pattern.compile("font-size\\s*:\\s*([0-9]+(?:\\.[0-9]+)?)\\s*(px|dp|sp|pt|em|%)?");

    /**
     * textSize scales em and % values, and dip is passed to every span.
     */
    public final HtmlTagState state;
    /**
     * Null until the first handleTag call, which is how that call is recognised.
     */
    private ContentHandler wrapped;
    /**
     * The output Html is building; span offsets are read from its length.
     */
    private Editable text;
    /**
     * One entry per open element: where its text starts and its size, or -1 when it sets none.
     */
    private final ArrayDeque<int[]> open = new ArrayDeque<>();

    public HtmlTagHandler(HtmlTagState state) {
        this.state = state;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (wrapped == null) {
            // the leading <inject/>: from now on every element passes through this handler
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // its own end tag comes through endElement
            open.push(new int[]{output.length(), -1});
        }
    }

    /**
     * Size in the state's unit from a style attribute, or -1 when it sets no font size.
     */
    public int sizeOf(String style) {
        if (style == null) {
            return -1;
        }
        Matcher m = FONT_SIZE.matcher(style);
        if (!m.find()) {
            return -1;
        }
        // "font-size:1.5em" with a textSize of 14 gives 21, "120%" gives 16.8, and "14px" gives
        // 14.
        float value = Float.parseFloat(m.group(1));
        String unit = m.group(2);
        if ("em".equals(unit)) {
            value = value * state.textSize;
        } else if ("%".equals(unit)) {
            value = value * state.textSize / 100f;
        }
        // Rounded to the nearest whole unit, so 16.8 becomes 17.
        return Math.round(value);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Forwarded first so any text Html adds at an element's start lies before the recorded
        // offset.
        wrapped.startElement(uri, localName, qName, atts);
        // Pushed even when no size is set, so every end pops the entry of its own start.
        open.push(new int[]{text.length(), sizeOf(atts.getValue("style"))});
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Forwarded first so text Html adds at the element's end is inside the span.
        wrapped.endElement(uri, localName, qName);
        // poll takes the most recent push, which is the element being closed.
        int[] element = open.poll();
        // Size 0 or -1 sets no span, nor does an element that added no text.
        if (element != null && element[1] > 0 && element[0] < text.length()) {
            // Exclusive at both ends, so text later inserted at either edge does not take this
            // size.
            text.setSpan(new AbsoluteSizeSpan(element[1], state.dip), element[0], text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // This and the rest pass events on unchanged, keeping Html's parsing as if no wrapper were
        // there.
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
