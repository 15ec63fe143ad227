package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

/**
 * Translates the unit of measure UN to EA and PN to LBS.
 */
public class UnitOfMeasureMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    /**
     * Declared but not used by this mapper.
     */
    protected final static Logger logger = Logger.getLogger(UnitOfMeasureMapper.class);

    /**
     * Default constructor.
     */
    public UnitOfMeasureMapper()
    {
        // Do nothing
    }

    /**
     * If value is null an empty string is used, if value is UN EA is used, if
     * value is PN LBS is used, otherwise the value of the column is used.
     * <p>
     *
     * @param columnValue the output of source column transformations
     * @param currentRow the row result retrieved
     * @param columnMap specification of how a column maps to the output
     *            file
     * @param field value to be mapped into the field
     * @param record the format of the record being processed
     * @param entity the entity that is being processed
     * @param entityMapper the mapper object used for this entity
     * @return SUCCESS to indicate the map is finished
     * @throws ExportFileException if an error occurs while processing this
     *             field mapper.
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String,
     *      oracle.retail.stores.xmlreplication.result.Row,
     *      oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     *      oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     *      oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     *      oracle.retail.stores.xmlreplication.result.EntityIfc,
     *      oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field,
            RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper)
            throws ExportFileException
    {
        // The default is empty, so a null column value writes an empty string rather than leaving
        // the field's earlier value.
        String unitOfMeasure = "";
        if (columnValue != null) 
        {
            unitOfMeasure = columnValue;
            // The match is exact and case-sensitive, so "un" or " UN" passes through unchanged.
            if (columnValue.equals("UN")) 
            {
                unitOfMeasure = "EA";
            }
            else if (columnValue.equals("PN")) 
            {
                unitOfMeasure = "LBS";
            }
        }
        // The field is always overwritten, even when no translation applies.
        field.setValue(unitOfMeasure);
        return ColumnMapIfc.SUCCESS;
    }
}
