/*
 * Builds an entity mapping catalog from an XML configuration stream. configureMappingCatalog
 * parses the document, checks the ENTITY_MAPPER root and walks its children. Each TABLE element
 * becomes a table map filled with column maps built from MAP elements and their value-mapping
 * blocks, and each ACCESSOR element becomes a reflectively created accessor. Catalog, table and
 * column map objects all come from the shared mapping object factory. Any validation or
 * instantiation problem is logged and raised as ExportFileException, which stops the build before
 * a catalog is returned.
 */
package oracle.retail.stores.exportfile.mapper;

import java.io.InputStream;

import oracle.retail.stores.exportfile.AbstractConfigurator;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MappingCatalogConfigurator extends AbstractConfigurator implements MappingCatalogConfiguratorIfc
{
    /** log4j logger: logger */
    protected static final Logger logger = Logger.getLogger(MappingCatalogConfigurator.class);

    private static final long serialVersionUID = -2492364473126382734L;

    // ----------------------------------------------------------------------
    /**
     * Constructor - sets the configurator name.
     */
    // ----------------------------------------------------------------------
    public MappingCatalogConfigurator()
    {
        super();
        // The name set here appears in instantiateClass error messages beside the configuration
        // file name.
        configuratorName = "MappingCatalogConfigurator";
    }

    // ----------------------------------------------------------------------
    /**
     * Configures the MappingCatalogIfc from a configuration file
     * 
     * @param  fileStream
     * @param  configFileName
     * @exception ExportFileException thrown if any error occure while instantiating an object
     */
    // ----------------------------------------------------------------------
    public EntityMappingCatalogIfc configureMappingCatalog(InputStream fileStream, String configFileName) throws ExportFileException
    {
        // Stored before parsing so that error messages from instantiateClass can name the file
        // being read.
        this.configFileName = configFileName;
        
        // A fresh catalog from the shared factory collects every table and accessor; it is
        // returned only if the whole document processes without an exception.
        EntityMappingCatalogIfc catalog = MappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getEntityMappingCatalogInstance();
        Document cfgDoc = getDocument(fileStream);

        Element root = cfgDoc.getDocumentElement();
        // The root must be ENTITY_MAPPER; its children are then handled in document order.
        verifyTag(root, ENTITY_MAPPER);
        Element[] children = getChildElements(root);
        for (int i=0; i<children.length; i++)
        {
            // Ignore comments
            if ( !TAG_COMMENT.equals(children[i].getTagName()) )
            {
                // Besides COMMENT, any child that is neither TABLE nor ACCESSOR is skipped without
                // error.
                if ( TAG_TABLE.equals(children[i].getTagName()) )
                {
                    configureTable(children[i], catalog);
                }
                else
                if ( TAG_ACCESSOR.equals(children[i].getTagName()) )
                {
                    // Each ACCESSOR yields a new accessor instance that is added straight to the
                    // catalog.
                    AccessorIfc accessor = configureAccessor(children[i]);
                    catalog.addAccessor(accessor);
                }
            }
        }

        return catalog;
    }

    //----------------------------------------------------------------------
    /**
     * Processes a <code>TABLE</code> element.
     * <p>
     * @param tableElement      <code>Element</code> to process
     * @param catalog 
     */
    //----------------------------------------------------------------------
    protected void configureTable(Element tableElement, EntityMappingCatalogIfc catalog) throws ExportFileException
    {
        verifyTag(tableElement, TAG_TABLE);
        // Create a TableMap and add its column maps.
        String tableName = getRequiredAttribute(tableElement, ATTR_TABLE);
        TableMapIfc table = MappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getTableMapInstance(tableName);
        Element[] children = getChildElements(tableElement);
        // No COMMENT filter is applied here, so every child element goes through
        // configureMapping's MAP tag check; column maps are added in document order, and the table
        // reaches the catalog only after all of them succeed.
        for (int i = 0; i < children.length; i++)
        {
            ColumnMapIfc map = configureMapping(children[i]);
            table.addColumnMap(map);
        }
        // Add the Table to the catalog
        catalog.addTable(table);
    }

    //----------------------------------------------------------------------
    /**
     * Processes a <code>MAP</code> element.
     * <p>
     * @param element      <code>Element</code> to process
     */
    //----------------------------------------------------------------------
    protected ColumnMapIfc configureMapping(Element element) throws ExportFileException
    {
        verifyTag(element, TAG_MAP);
        // Create a ColumnMap, set its attributes, then return it.
        ColumnMapIfc map = MappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getColumnMapInstance();
        
        // Record, field and column are required; the column name is later matched against result
        // table column names by TableMap.mapColumnPositions.
        map.setRecord(getRequiredAttribute(element, ATTR_RECORD));
        map.setField(getRequiredAttribute(element, ATTR_FIELD));
        map.setColumn(getRequiredAttribute(element, ATTR_C0LUMN));
        // DOM getAttribute returns an empty string when the attribute is absent, so the length
        // check makes fieldMapper optional.
        String className = element.getAttribute(ATTR_FIELD_MAPPER);
        if (className != null && className.length() > 0 )
        {
            // Each MAP element gets its own mapper instance; the cast runs after instantiateClass
            // returns, so a class that is not a FieldMapperIfc raises ClassCastException instead
            // of ExportFileException.
            map.setFieldMapper((FieldMapperIfc)instantiateClass(className));
        }
        // An absent or unrecognised mappingStrategyOrder falls back to value mapping then field
        // mapper.
        int order = getMappingStrategyOrder(element.getAttribute(ATTR_MAPPING_STRATEGY_ORDER));
        map.setMappingStrategyOrder(order);
        Element[] children = getChildElements(element);
        // Every child is treated as a VALUE_MAPPINGS block.
        for (int i = 0; i < children.length; i++)
        {
            configureValueMappings(children[i], map);
        }
        
        return map;
    }

    //----------------------------------------------------------------------
    /**
     * Processes a <code>VALUE_MAPPINGS</code> element.
     * <p>
     * @param element      <code>Element</code> to process
     */
    //----------------------------------------------------------------------
    protected void configureValueMappings(Element element, ColumnMapIfc map)
    throws ExportFileException
    {
        verifyTag(element, TAG_VALUE_MAPPINGS);
        // Get the HandleNotFound
        int notFound = getValidHandleNotFound(getRequiredAttribute(element, ATTR_HANDLE_NOT_FOUND));
        // handleNotFound is required and must be one of the three accepted values, otherwise
        // getValidHandleNotFound throws before any VALUE_MAPPING child is read.
        map.setHandleMappingNotFound(notFound);
        // Get the value mappings
        Element[] children = getChildElements(element);
        for (int i = 0; i < children.length; i++)
        {
            configureValueMapping(children[i], map);
        }
    }

    //----------------------------------------------------------------------
    /**
     * Processes a <code>VALUE_MAPPING</code> element.
     * <p>
     * @param element      <code>Element</code> to process
     */
    //----------------------------------------------------------------------
    protected void configureValueMapping(Element element, ColumnMapIfc map)
    throws ExportFileException
    {
        verifyTag(element, TAG_VALUE_MAPPING);
        
        // Both attributes are required, so a VALUE_MAPPING missing either one fails the whole
        // configuration.
        String dValue = getRequiredAttribute(element, ATTR_DATABASE_VALUE);
        String rValue = getRequiredAttribute(element, ATTR_RECORD_VALUE);

        map.addValueMap(dValue, rValue);
    }

    //----------------------------------------------------------------------
    /**
     * Gets the valid handleNotFound
     * 
     * @param      name
     * @return     int
     * @exception  ExportFileException
     */
    protected int getValidHandleNotFound(String name) throws ExportFileException
    {
        // The -1 start value is never returned, because every unmatched name throws.
        int handleMappingNotFound = -1;
        
        // Matching is exact and case-sensitive: success maps to HANDLE_NOT_FOUND_AS_SUCCESS, while
        // Success reaches the error branch.
        if (name.equals(VALUE_NEXT_MAPPING))
        {
            handleMappingNotFound = ColumnMapIfc.HANDLE_NOT_FOUND_FORCE_NEXT_MAPPING;
        }
        else
        if (name.equals(VALUE_SUCCESS))
        {
            handleMappingNotFound = ColumnMapIfc.HANDLE_NOT_FOUND_AS_SUCCESS;
        }
        else
        if (name.equals(VALUE_ERROR))
        {
            handleMappingNotFound = ColumnMapIfc.HANDLE_NOT_FOUND_AS_AN_ERROR;
        }
        else
        {
            String message = "The value of the 'handleNotFound' attribute '" + name + "' is not valid."
                            +"  Please refer to DatabaseToRecordMapping.xsd.";
            logger.error(message);
            throw new ExportFileException(message);
        }
        
        
        return handleMappingNotFound;
    }

    // ----------------------------------------------------------------------
    /**
     * Gets the mapping strategy order, based on a known string value.
     * Unknown values map to the value-mapping-then-field-mapper order (0).
     *  
     * @param name      <code>Name to compare</code>
     * @return		int
     */
    // ----------------------------------------------------------------------
    public int getMappingStrategyOrder(String name) throws ExportFileException
    {
        // Unlike handleNotFound, an unknown value is not an error: UseInFieldMapper gives
        // USE_IN_FIELD_MAPPER, while ValueMappingThenFieldMapper, an empty string or any other
        // text keeps this VALUE_MAPPING_THEN_FIELD_MAPPER default.
        int mappingStrategyOrder = ColumnMapIfc.VALUE_MAPPING_THEN_FIELD_MAPPER;
        if (name.equals(VALUE_FIELD_MAPPER_THEN_VALUE_MAPPING))
        {
            mappingStrategyOrder = ColumnMapIfc.FIELD_MAPPER_THEN_VALUE_MAPPING;
        }
        else
        if (name.equals(VALUE_USE_IN_FIELD_MAPPER))
        {
            mappingStrategyOrder = ColumnMapIfc.USE_IN_FIELD_MAPPER;
        }

        return mappingStrategyOrder;
    }
    
    //----------------------------------------------------------------------
    /**
     * Processes an <code>ACCESSOR</code> element.
     * <p>
     * @param element      <code>Element</code> to process
     * @exception ExportFileException thrown if any error occure while instantiating an object
     */
    //----------------------------------------------------------------------
    protected AccessorIfc configureAccessor(Element element) throws ExportFileException
    {
        verifyTag(element, TAG_ACCESSOR);
        // Both class and record are required; the class is created reflectively and must implement
        // AccessorIfc, or the cast throws ClassCastException.
        String classname = getRequiredAttribute(element, ATTR_CLASS);
        
        // Create a Accessor and return it.
        AccessorIfc accessor = (AccessorIfc)instantiateClass(classname);
        // The record attribute ties the accessor to a record name.
        accessor.setRecordName(getRequiredAttribute(element, ATTR_RECORD));
        
        return accessor;
    }

    // ----------------------------------------------------------------------
    /**
     * Instantiates class from name
     *  
     * @param      className
     * @return     Object instance of the class
     * @exception  ExportFileException
     **/
    // ----------------------------------------------------------------------
    protected Object instantiateClass(String className) throws ExportFileException
    {
        try
        {
            // Class.forName uses the caller's class loader, and newInstance needs an accessible
            // no-argument constructor.
            Class<?> processClass = Class.forName(className);
            return processClass.newInstance();
        }
        catch (Exception e)
        {
            // Any Exception, including a missing class, an inaccessible constructor or a
            // constructor that throws, is logged with the file and configurator names and then
            // wrapped; Errors such as a failed static initializer are not caught.
            String message = "Error in " + this.configFileName + " for " + this.configuratorName
            + ".  "+"Failed to instantiate class from name '" + className + "'.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    
    
}
