package oracle.retail.stores.exportfile;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the configurators that read the module's XML configuration files (mapping and record
 * format); it parses the document and reports each error as an ExportFileException that names the
 * configuration file.
 */
public abstract class AbstractConfigurator
{
    /** log4j logger: logger */
    protected static final Logger logger = Logger.getLogger(AbstractConfigurator.class);

    /**
     * Name of the configuration file being read, used in error messages.
     */
    protected String configFileName = null;

    /**
     * Name of the configurator, used in error messages.
     */
    protected String configuratorName = null;

    /**
     * Parses the configuration stream into a DOM document.
     * 
     * @param fileStream the configuration file contents
     * @return the parsed document
     * @throws ExportFileException when the stream is not well-formed XML
     */
    protected Document getDocument(InputStream fileStream) throws ExportFileException
    {
        try
        {
            // A new default factory per call. Any failure, I/O as well as parsing, becomes an
            // ExportFileException.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fileStream);
        }
        catch (Exception e)
        {
            // configFileName and configuratorName print as "null" if the subclass has not set
            // them.
            String message = "Error in " + configFileName + " for " + configuratorName + ".  Failed to parse the file.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /**
     * Checks that the element has the expected tag.
     * 
     * @param element the element to check
     * @param tag the expected tag name
     * @throws ExportFileException when the tag differs
     */
    protected void verifyTag(Element element, String tag) throws ExportFileException
    {
        // The comparison is exact and case-sensitive against the full tag name.
        if (!tag.equals(element.getTagName()))
        {
            String message = "Error in " + configFileName + " for " + configuratorName + ".  Expected the element '"
                    + tag + "' but found '" + element.getTagName() + "'.";
            logger.error(message);
            throw new ExportFileException(message);
        }
    }

    /**
     * Returns the element children of an element in document order, COMMENT elements included.
     * 
     * @param element the parent element
     * @return the child elements
     */
    protected Element[] getChildElements(Element element)
    {
        ArrayList<Element> children = new ArrayList<Element>();
        // Text, comment and processing-instruction nodes are skipped; only element nodes are
        // returned.
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                children.add((Element)node);
            }
        }
        return children.toArray(new Element[children.size()]);
    }

    /**
     * Returns the value of an attribute that must be present and not empty.
     * 
     * @param element the element holding the attribute
     * @param attribute the attribute name
     * @return the attribute value
     * @throws ExportFileException when the attribute is absent or empty
     */
    protected String getRequiredAttribute(Element element, String attribute) throws ExportFileException
    {
        // DOM returns "" for an absent attribute, so this one check covers both absent and empty.
        // A value of only spaces passes.
        String value = element.getAttribute(attribute);
        if (value.length() == 0)
        {
            String message = "Error in " + configFileName + " for " + configuratorName + ".  The element '"
                    + element.getTagName() + "' has no value for the required attribute '" + attribute + "'.";
            logger.error(message);
            throw new ExportFileException(message);
        }
        return value;
    }
}
