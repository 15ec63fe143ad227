// Stand-in for the host's XML utility: DOM reading of a classpath:// resource or a file.
package oracle.retail.stores.foundation.utility.xml;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.retail.stores.foundation.manager.xml.InvalidXmlException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLUtility
{
    private static final String CLASSPATH = "classpath://";

    public static Element getXMLRoot(String location, boolean validate) throws InvalidXmlException
    {
        try (InputStream in = location.startsWith(CLASSPATH)
                ? XMLUtility.class.getClassLoader().getResourceAsStream(location.substring(CLASSPATH.length()))
                : new FileInputStream(location))
        {
            if (in == null)
            {
                throw new InvalidXmlException("No resource " + location, null);
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(validate);
            return factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
        catch (InvalidXmlException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new InvalidXmlException("Could not read " + location, e);
        }
    }

    public static Element[] getChildElements(Element parent)
    {
        return getChildElements(parent, null);
    }

    /**
     * @return the element children with the tag (all when tag is null), in document order
     */
    public static Element[] getChildElements(Element parent, String tag)
    {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && (tag == null || tag.equals(((Element)n).getTagName())))
            {
                list.add((Element)n);
            }
        }
        return list.toArray(new Element[list.size()]);
    }

    public static String getElementText(Element element)
    {
        return element.getTextContent().trim();
    }
}
