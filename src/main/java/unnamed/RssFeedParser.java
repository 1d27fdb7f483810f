/*
 * Downloads an RSS feed and collects up to 20 items as ContactInfo objects, acting as its own SAX
 * content handler. startElement empties textBuffer, characters appends text to it, and endElement
 * copies the buffered text into currentItem by element name. Closing an item stores currentItem in
 * items and starts a new one. fetchFeed returns items whether parsing completes or fails.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RssFeedParser extends DefaultHandler {

    public int itemCount = 0;

    /**
     * The entry being filled. Elements outside any item, such as the channel's own title, link and
     * description, also land here and stay on the first item unless that item has its own.
     */
    public ContactInfo currentItem = new ContactInfo();

    public List items = new ArrayList<ContactInfo>();

    public StringBuilder textBuffer = new StringBuilder();

    public List fetchFeed(String rssUrl) {
        try {
            FileLogger.debug("CardNews", "get feeds");

            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            SAXParser saxParser = parserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            try {
                // Keep external entities in the feed from being resolved
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // parser does not support these features
            }
            URL url = new URL(rssUrl);

            xmlReader.setContentHandler(this);
            // Parsing runs on the calling thread and blocks until the stream ends or an exception
            // stops it. A malformed URL raises an IOException, which is caught and logged, and the
            // items collected so far are returned.
            xmlReader.parse(new InputSource(url.openStream()));
        } catch (IOException ioe) {
            FileLogger.debug("CardNews", "IOException");
        } catch (SAXException se) {
            FileLogger.debug("CardNews", "SAXException");
        } catch (ParserConfigurationException pce) {
            FileLogger.debug("CardNews", "ParserConfigurationException");
        }
        return items;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        textBuffer.append(new String(ch, start, length));
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Field mapping: title to name, pubDate to email, link to address and description to
        // phone. localName is filled because the factory is namespace aware.
        if (localName.equalsIgnoreCase("title")) {
            FileLogger.debug("CardNews", "title " + textBuffer.toString());
            currentItem.setName(textBuffer.toString());
        } else if (localName.equalsIgnoreCase("pubDate")) {
            currentItem.setEmail(textBuffer.toString());
        } else if (localName.equalsIgnoreCase("link")) {
            currentItem.setAddress(textBuffer.toString());
        } else if (localName.equalsIgnoreCase("description")) {
            currentItem.setPhone(textBuffer.toString());
        }

        if (localName.equalsIgnoreCase("item")) {
            items.add(currentItem);
            currentItem = new ContactInfo();
            itemCount++;
            // Throwing here is how parsing stops at 20 items; fetchFeed catches the SAXException
            // and still returns the items.
            if(itemCount >= 20){
                throw new SAXException();
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Reset at each start tag, so endElement sees only the text since the last opening tag.
        textBuffer = new StringBuilder();
    }
}
