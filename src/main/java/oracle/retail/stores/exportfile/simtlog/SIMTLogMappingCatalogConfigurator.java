package oracle.retail.stores.exportfile.simtlog;

import java.io.InputStream;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfigurator;
import oracle.retail.stores.exportfile.mapper.TableMapIfc;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Mapping Catalog Configurator that accesses the SIMTLOG specific mapping classes
 *
 */
public class SIMTLogMappingCatalogConfigurator extends MappingCatalogConfigurator
{
    /** 
     * Constructor 
     */
    public SIMTLogMappingCatalogConfigurator()
    {
    }
    
    /**
     * Reads a mapping catalog configuration file and returns it as an 
     * EntityMappingCatalog.
     * <P>
     * @param stream The InputStream containing the mapping catalog configuration.
     * @param configFileName The name of the mapping catalog configuration file.
     * used for logging.
     * @return The configured EntityMappingCatalog 
     * @throws ExportFileException Any errors that occur configuring the mapping catalog
     */
    @Override
    public EntityMappingCatalogIfc configureMappingCatalog(InputStream stream, String configFileName) throws ExportFileException
    {
        // This is stored so helper methods can name the file in their error messages.
        this.configFileName = configFileName;
        
        // The SIMTLOG factory supplies catalog objects, so SIMTLOG-specific map classes are used.
        EntityMappingCatalogIfc catalog = SIMTLogMappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getEntityMappingCatalogInstance();
        
        Document cfgDoc = getDocument(stream);
        Element root = cfgDoc.getDocumentElement();
        // A root element other than ENTITY_MAPPER fails before any table is read.
        verifyTag(root, "ENTITY_MAPPER");
        
        Element[] children = getChildElements(root);
        for(int i = 0; i < children.length; i++)
        {
            // COMMENT elements are skipped, and any other unrecognised tag is also ignored
            // silently.
            if("COMMENT".equals(children[i].getTagName()))
            {
                continue;
            }
            else if("TABLE".equals(children[i].getTagName()))
            {
                // Tables are added in document order, which sets the order in which the entity
                // mapper processes them.
                configureTable(children[i],catalog);
            }
            else if("ACCESSOR".equals(children[i].getTagName()))
            {
                AccessorIfc accessor = configureAccessor(children[i]);
                // Accessors are added in document order along with the tables.
                catalog.addAccessor(accessor);
            }
        }
        return catalog;
    }
    
    /**
     * Configure a table element from the configuration file and add the contents
     * to the catalog. 
     * <P>
     * The Table element is structured as follows:
     * <pre>
     * &lt;TABLE table="%TABLENAME%"&gt;
     * ...
     * &lt;/TABLE&gt;
     * </pre>
     * <P>
     * @param tableElement The Table element from the configuration file
     * @param catalog The accumulating mapping catalog. 
     * @throws ExportFileException Any errors that occur adding the table to the configuration catalog
     */
    @Override
    protected void configureTable(Element tableElement, EntityMappingCatalogIfc catalog) throws ExportFileException
    {
        // This fails if the element is not a TABLE element.
        verifyTag(tableElement, "TABLE");
        
        // A missing table attribute raises the required-attribute error.
        String tableName = getRequiredAttribute(tableElement, "table");
        
        TableMapIfc table = SIMTLogMappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getTableMapInstance(tableName);

        Element[] children = getChildElements(tableElement);
        for(int i=0; i < children.length; i++)
        {
            // Every child is treated as a MAP; a child with any other tag, including COMMENT,
            // fails in verifyTag.
            ColumnMapIfc map = configureMapping(children[i]);
            table.addColumnMap(map);
        }
        // The table is added only after all of its maps have been configured successfully.
        catalog.addTable(table);
    }

    /**
     * Configure a map element from the configuration file to a column map.
     * <P>
     * The map element is structured as follows:
     * <pre>
     * &lt;MAP 
     *     record="%RECORD%" 
     *     field="%FIELD%"
     *     column="%COLUMN%"
     *     fieldMapper="%CLASS%"&gt;
     * &lt;/MAP&gt;
     * </pre>
     * <p>
     * @param element The map element from the configuration file
     * @return The ColumnMapIfc representing the contents of the element
     * @throws ExportFileException Any errors that occur mapping the XML element to a column map
     */
    @Override
    protected ColumnMapIfc configureMapping(Element element) throws ExportFileException 
    {
        // This fails if the element is not a MAP element.
        verifyTag(element, "MAP");

        ColumnMapIfc map = SIMTLogMappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getColumnMapInstance();
        
        // The record, field and column attributes are required; the field mapper and strategy
        // order are optional.
        map.setRecord(getRequiredAttribute(element, "record"));
        
        map.setField(getRequiredAttribute(element, "field"));
        
        map.setColumn(getRequiredAttribute(element, "column"));
        
        // DOM getAttribute returns an empty string for an absent attribute, so the length check is
        // what skips it.
        String className = element.getAttribute("fieldMapper");
        if(className != null && className.length() > 0)
        {
            // The cast fails with ClassCastException if the named class does not implement
            // FieldMapperIfc.
            map.setFieldMapper((FieldMapperIfc)instantiateClass(className));
        }

        // The raw attribute string, possibly empty, is converted to an order by the helper; an
        // order of 0 means value mapping runs first.
        int order = getMappingStrategyOrder(element.getAttribute("mappingStrategyOrder"));
        map.setMappingStrategyOrder(order);
        
        Element[] children = getChildElements(element);
        
        for(int i = 0; i < children.length; i++)
        {
            // Each child element is handed to the value mapping configuration.
            configureValueMappings(children[i], map);
        }
        return map;
    }
}
