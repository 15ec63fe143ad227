package oracle.retail.stores.exportfile.simtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.simtlog.SIMTLogReasonCode;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * Maps a return reason code to its disposition code through the shared SIMTLogReasonCode instance.
 */
public class ReturnReasonCodeMapper extends FieldMapper implements FieldMapperIfc
{

    /**
     * Maps the return reason code to the SIM item disposition code, or to a
     * blank value if there is none.
     */

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String
     * , oracle.retail.stores.xmlreplication.result.Row,
     * oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     * oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     * oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     * oracle.retail.stores.xmlreplication.result.EntityIfc,
     * oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */

    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field,
                    RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
            String reasonCode = SIMTLogReasonCode.getInstance().getSIMItemDispositionCode(columnValue);
            
            // A null or empty lookup result is written as blank rather than failing the record.
            if (reasonCode != null && !reasonCode.isEmpty())
            {
                field.setValue(reasonCode);
            }
            else
            {
                //set the reason code value to blank
                field.setValue("");
            }
        // Returns SUCCESS whether or not a disposition code was found.
        return (ColumnMapIfc.SUCCESS);
    }
}
