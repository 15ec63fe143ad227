/*
 * Names the XML tags, attributes and attribute values of the entity mapping configuration, and the
 * single operation that turns such a configuration stream into an EntityMappingCatalogIfc.
 * MappingCatalogConfigurator compares element and attribute names against these constants with
 * exact, case-sensitive string equality.
 */
package oracle.retail.stores.exportfile.mapper;

import java.io.InputStream;

import oracle.retail.stores.exportfile.ExportFileException;

public interface MappingCatalogConfiguratorIfc 
{

    //---------------------------------------------------------------------
    /*
     * Configuration Keys
     */
    //---------------------------------------------------------------------
    public static final String ENTITY_MAPPER                       = "ENTITY_MAPPER";
    /**
     * Element tag names; the root must be ENTITY_MAPPER, whose TABLE and ACCESSOR children are
     * processed, with MAP inside TABLE and VALUE_MAPPINGS then VALUE_MAPPING nested below MAP.
     */
    public static final String TAG_MAP                             = "MAP";
    public static final String TAG_VALUE_MAPPINGS                  = "VALUE_MAPPINGS";
    public static final String TAG_VALUE_MAPPING                   = "VALUE_MAPPING";
    public static final String TAG_ACCESSOR                        = "ACCESSOR";
    public static final String TAG_COMMENT                         = "COMMENT";
    public static final String TAG_TABLE                           = "TABLE";
    /**
     * Attribute names; table, record, field, column, class, handleNotFound, DatabaseValue and
     * RecordValue are read as required, while fieldMapper and mappingStrategyOrder may be absent.
     */
    public static final String ATTR_TABLE                          = "table";
    public static final String ATTR_RECORD                         = "record";
    public static final String ATTR_FIELD                          = "field";
    public static final String ATTR_C0LUMN                         = "column";
    public static final String ATTR_MAPPING_STRATEGY_ORDER         = "mappingStrategyOrder";
    public static final String ATTR_FIELD_MAPPER                   = "fieldMapper";
    public static final String ATTR_CLASS                          = "class";
    public static final String ATTR_HANDLE_NOT_FOUND               = "handleNotFound";
    public static final String ATTR_DATABASE_VALUE                 = "DatabaseValue";
    public static final String ATTR_RECORD_VALUE                   = "RecordValue";
    /**
     * Accepted attribute values: the first three are the only legal handleNotFound settings, and
     * the last three name mapping strategy orders, where ValueMappingThenFieldMapper needs no
     * explicit match because any unmatched string already yields that order.
     */
    public static final String VALUE_ERROR                         = "error";
    public static final String VALUE_NEXT_MAPPING                  = "nextMapping";
    public static final String VALUE_SUCCESS                       = "success";
    public static final String VALUE_FIELD_MAPPER_THEN_VALUE_MAPPING = "FieldMapperThenValueMapping";
    public static final String VALUE_VALUE_MAPPING_THEN_FIELD_MAPPER = "ValueMappingThenFieldMapper";
    public static final String VALUE_USE_IN_FIELD_MAPPER           = "UseInFieldMapper";

    // ----------------------------------------------------------------------
    /**
     * Configures a MappingCatalog instance from a configuration file
     * 
     * @param  fileStream
     * @param  configFileName
     * @return EntityMappingCatalogIfc instance
     * @exception ExportFileException thrown if any error occure while instantiating an object
     */
    // ----------------------------------------------------------------------
    public EntityMappingCatalogIfc configureMappingCatalog(InputStream fileStream, String configFileName) throws ExportFileException;
    
}
