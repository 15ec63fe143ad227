/*
 * Computes the file number for a business day close record. Only when the column value is "2" does
 * it look up this entity's CA_DY_BSN_BTCH rows by the row's DC_DY_BSN value. The field is then set
 * to one more than the stored QU_BTCH_TOT, or to 1 when no such row is returned. For any other
 * column value the field is left untouched.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

public class  DCLOSEFileNumberMapper extends FieldMapper implements FieldMapperIfc, ARTSDatabaseIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
       // A null column value throws here, before the try, and escapes map as a
       // NullPointerException.
       if (columnValue.equalsIgnoreCase("2")) {
           TableIfc table = entity.getTable("CA_DY_BSN_BTCH");
           try {
               Row[] rows = findRowWhere(table, "DC_DY_BSN", row.getFieldValueAsString("DC_DY_BSN"));
               
              if ((rows != null) && (rows.length == 0)) {
                  //must be the first record with this date
                  int count = 1;
                  field.setValue(new Integer(count).toString());
              } else  {
                  Row tmpRow = rows[0];
                  // Only the first returned row is used. For example, QU_BTCH_TOT "3" gives file
                  // number "4". A non-numeric total throws NumberFormatException, which the
                  // general catch logs and wraps.
                  int count = Integer.valueOf(tmpRow.getFieldValueAsString("QU_BTCH_TOT"));
                  count = count+1;
                  field.setValue(new Integer(count).toString());
              }
           } catch (ReplicationExportException e) {
               throw new ExportFileException(e.getMessage(), e);
           } catch (Exception e) {
               String message = "Failed to map the file number of the business day close.";
               logger.warn(message, e);
               throw new ExportFileException(message, e);
           }
           
       } 

        return ColumnMapIfc.SUCCESS;
    }
}
