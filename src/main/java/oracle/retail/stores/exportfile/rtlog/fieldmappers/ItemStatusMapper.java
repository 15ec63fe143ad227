/*
 * Drops the record from the export when the mapping results say the transaction does not support
 * item and tax records; otherwise sets the field to "R" when the column value, read as a number,
 * is negative, and leaves it unchanged for zero or positive values.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

public class ItemStatusMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    
    protected static final Logger     logger      = Logger.getLogger( ItemStatusMapper.class );

    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        
        // The results are cast to RTLogMappingResultIfc, so this mapper only works with an entity
        // mapper whose results implement that type; any other kind throws ClassCastException.
        if( !((RTLogMappingResultIfc) entityMapper.getResults()).isTransactionSupportsItemAndTax() )
        {
            record.setExportable( false );
        }
        else
        {
            // columnValue must parse as a BigDecimal; "-2" gives signum -1 and the field becomes
            // "R", while "2" or "0" leaves the field's existing value in place.
            BigDecimal quantity = new BigDecimal( columnValue );
            if( quantity.signum() < 0 ){
                field.setValue( "R" );
            }
        }

        return ColumnMapIfc.SUCCESS;
    }

}
