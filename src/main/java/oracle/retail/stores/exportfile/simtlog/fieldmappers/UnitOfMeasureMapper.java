/*
 * Translates unit of measure codes for the output field: "UN" becomes "EA", "PN" becomes "LBS",
 * any other code passes through unchanged, and a null column becomes an empty string. Matching is
 * exact and case-sensitive, so "un" is written as is.
 */
package oracle.retail.stores.exportfile.simtlog.fieldmappers;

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
 * 
 * This class is responsible for converting the Unit of Measure codes to values
 * accepted by SIM.
 * 
 */
public class UnitOfMeasureMapper extends FieldMapper 
    implements FieldMapperIfc,  RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    protected static final Logger logger = Logger.getLogger(UnitOfMeasureMapper.class);
    /* (non-Javadoc)
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String, oracle.retail.stores.xmlreplication.result.Row, oracle.retail.stores.exportfile.mapper.ColumnMapIfc, oracle.retail.stores.exportfile.formater.FieldFormatIfc, oracle.retail.stores.exportfile.formater.RecordFormatIfc, oracle.retail.stores.xmlreplication.result.EntityIfc, oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */

    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
                    EntityIfc entity, EntityMapperIfc entityMapper)throws ExportFileException
    {
        // Starts empty so that a null column value yields a blank field rather than a null one.
        String unitOfMeasure = "";
        if(columnValue != null)
        {
            // Default for unlisted codes, overwritten only by the two branches below.
            unitOfMeasure = columnValue;
            // Compared with equals, so surrounding spaces stop a match and " UN" is written
            // unchanged.
            if(columnValue.equals("UN"))
            {
                unitOfMeasure = "EA";
            }
            else if(columnValue.equals("PN"))
            {
                unitOfMeasure = "LBS";
            }
        }
        
        // The field is set even for null input, and success is returned in every case.
        field.setValue(unitOfMeasure);
        return (ColumnMapIfc.SUCCESS);
    }
}
