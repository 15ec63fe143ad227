package oracle.retail.stores.exportfile.mapper;

import java.util.HashMap;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;

import org.apache.log4j.Logger;

/**
 * Maps one entity table column to one field of one record format. The field value comes from the
 * value map, from a field mapper, or from the raw column value, in the order given by
 * mappingStrategyOrder.
 */
public class ColumnMap implements ColumnMapIfc
{

    /**
     * Logging object.
    */
    protected static final Logger logger = Logger.getLogger(ColumnMap.class);

    protected String             record        = null;
    /**
     * A value of -1 means not yet resolved. setColumnMapRecordIndexes fills in the record and
     * field indexes.
     */
    protected int                recordIndex   = -1;                            
    protected String             field         = null;
    protected int                fieldIndex    = -1;
    protected String             column        = null;
    protected int                columnIndex   = -1;
    protected FieldMapperIfc     fieldMapper   = null;
    protected HashMap<String, String> valueMap  = null;
    /**
     * Set to true by the first addValueMap call unless the strategy is USE_IN_FIELD_MAPPER. It is
     * never reset to false.
     */
    protected boolean            getValuesFromMap = false;
    protected int                handleMappingNotFound = HANDLE_NOT_FOUND_AS_AN_ERROR;
    protected int                mappingStrategyOrder = VALUE_MAPPING_THEN_FIELD_MAPPER;
    /**
     *  Default constructor.
     */
    public ColumnMap()
    {
        valueMap = new HashMap<String, String>();
    }
    /**
     *  Returns the name of the column for which this is the column map for.
     *  @return column to map field to
     */
    public String getColumn()
    {
        return (column);
    }
    /**
     *  Sets the name of the column for which this is the column map for.
     *  @param column name of the column
     */
    public void setColumn(String column)
    {
        this.column = column;
    }
    /**
     *  Returns the name of the field for which this is the column map for.
     *  @return field name
     */
    public String getField()
    {
        return (field);
    }
    /**
     *  Sets the name of the field for which this is the column map for.
     *  @param field name of the field
     */
    public void setField(String field)
    {
        this.field = field;
    }
    /**
     *  Returns the field mapper, if any, for which this is the column map for.
     *  @return field mapper
     */
    public FieldMapperIfc getFieldMapper()
    {
        return (fieldMapper);
    }
    /**
     *  Sets the field mapper, if any, for which this is the column map for.
     *  @param mapper field mapper
     */
    public void setFieldMapper(FieldMapperIfc mapper)
    {
        this.fieldMapper = mapper;
    }
    /**
     *  Returns the name of the record for which this is the column map for.
     *  @return record name
     */
    public String getRecord()
    {
        return (record);
    }
    /**
     *  Sets the name of the record for which this is the column map for.
     *  @param record record name
     */
    public void setRecord(String record)
    {
        this.record = record;
    }
    /**
     * Adds the values to the value map that will be used to set the field's value.
     * If the value map order strategy is NOT USE_IN_FIELD_MAPPER set the indicator 
     * to say this map should be used.
     * @param databaseValue value from the database table
     * @param recordValue record value to set the field to
     */
    public void addValueMap(String databaseValue, String recordValue)
    {
        // Under USE_IN_FIELD_MAPPER the entries are still stored, but getValuesFromMap stays
        // false, so EntityMapper never calls findFieldValueFromValueMap. The strategy therefore
        // has to be set before the first addValueMap call.
        if( mappingStrategyOrder != USE_IN_FIELD_MAPPER )
        {
            getValuesFromMap = true;
        }
        // A duplicate database value replaces the earlier record value.
        valueMap.put(databaseValue, recordValue);
    }
    /**
     * Attempts to find the field value using the value of the entity table column value
     * as the key to the value map. If no value is found then return something depending on the 
     * HandleMappingNotFound value.
     * @param databaseValue value from the database table column
     * @param fieldFormat fieldValue for the record field
     * @return integer representing next mapping, success, and continue.
     * @throws ExportFileException
     */
    public int findFieldValueFromValueMap(String databaseValue, FieldFormatIfc fieldFormat) throws ExportFileException
    {
        // On a hit, sets the field and returns SUCCESS. On a miss, HANDLE_NOT_FOUND_AS_AN_ERROR
        // throws, HANDLE_NOT_FOUND_FORCE_NEXT_MAPPING returns NEXT_MAPPING, and any other setting
        // returns SUCCESS with the field untouched.
        int retValue = SUCCESS;
        // containsKey is used, so a key mapped to null counts as found and sets the field value to
        // null.
        if (valueMap.containsKey(databaseValue))
        {
            fieldFormat.setValue(valueMap.get(databaseValue));
        }
        else
        {
            if( handleMappingNotFound == HANDLE_NOT_FOUND_AS_AN_ERROR )
            {

                String message = "The Value Map in the ColumnMap object for record/field \"" + record + "/" + field
                        + "\" does not contain the database value \""
                        + databaseValue + "\"." + Util.EOL + "      Please review the Mapping Configuration File.";
                logger.error(message);
                throw new ExportFileException(message);
            }
            else if( handleMappingNotFound == HANDLE_NOT_FOUND_FORCE_NEXT_MAPPING )
            {
                retValue = NEXT_MAPPING;
            }
        }
        return( retValue );
    }

    /**
     * @return whether field values are taken from the value map
     */
    public boolean getValuesFromMap()
    {
        return getValuesFromMap;
    }

    /**
     * @return the columnIndex
     */
    public int getColumnIndex()
    {
        return columnIndex;
    }

    /**
     * @param columnIndex the columnIndex to set
     */
    public void setColumnIndex(int columnIndex)
    {
        this.columnIndex = columnIndex;
    }

    /**
     * @return the fieldIndex
     */
    public int getFieldIndex()
    {
        return fieldIndex;
    }

    /**
     * @param fieldIndex the fieldIndex to set
     */
    public void setFieldIndex(int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
    }

    /**
     * @return the recordIndex
     */
    public int getRecordIndex()
    {
        return recordIndex;
    }

    /**
     * @param recordIndex the recordIndex to set
     */
    public void setRecordIndex(int recordIndex)
    {
        this.recordIndex = recordIndex;
    }
    /**
     * @param notFound how a missing value mapping is handled
     */
    public void setHandleMappingNotFound(int notFound)
    {
        // The value is not checked. Anything other than the error or force-next settings behaves
        // like HANDLE_NOT_FOUND_AS_SUCCESS.
        handleMappingNotFound = notFound;
        
    }
    /**
     * @param order the mapping strategy order
     */
    public void setMappingStrategyOrder(int order)
    {
        // Changing the order after addValueMap does not update getValuesFromMap. Any value other
        // than VALUE_MAPPING_THEN_FIELD_MAPPER makes EntityMapper run the field mapper first.
        this.mappingStrategyOrder = order;
    }
    public int getMappingStrategyOrder()
    {
        return(this.mappingStrategyOrder);
    }

 
}
