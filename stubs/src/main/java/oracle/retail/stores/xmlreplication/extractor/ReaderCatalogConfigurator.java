// Stand-in for the host's xmlreplication API: reads <ENTITY_READER><TABLE name=".." keys="a,b">SELECT ..</TABLE></ENTITY_READER>.
package oracle.retail.stores.xmlreplication.extractor;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReaderCatalogConfigurator implements ReaderCatalogConfiguratorIfc
{
    public EntityReaderCatalogIfc configureReaderCatalog(InputStream in) throws ReplicationExportException
    {
        Element root;
        try
        {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new ReplicationExportException("Could not parse the entity reader configuration.", e);
        }
        if (!"ENTITY_READER".equals(root.getTagName()))
        {
            throw new ReplicationExportException("The entity reader configuration must have the root ENTITY_READER.");
        }
        EntityReaderCatalog catalog = new EntityReaderCatalog();
        NodeList tables = root.getElementsByTagName("TABLE");
        for (int i = 0; i < tables.getLength(); i++)
        {
            Element table = (Element)tables.item(i);
            String keys = table.getAttribute("keys").trim();
            catalog.addTable(table.getAttribute("name"), table.getTextContent().trim(),
                    keys.isEmpty() ? new String[0] : keys.split("\\s*,\\s*"));
        }
        return catalog;
    }
}
