package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * Maps the data from the specified column to the field. If the payment value is
 * negative, the value of the sign field is set to "N" and the amount of the
 * field is made positive. If the transaction type is 19, the layaway creation
 * fee is subtracted from the amount. If the transaction type is 22, the layaway
 * delete fee is added to the amount. Records of transaction type 18 are not
 * exported.
 */
public class TransactionPaymentMapper extends FieldMapper implements ARTSDatabaseIfc, RTLogRecordFormatConstantsIfc
{
    /**
     * Maps the data from the specified column to the field. If the payment value
     * is negative, the value of the sign field is set to "N" and the amount of
     * the field is made positive. If the transaction type is 19, the layaway
     * creation fee is subtracted from the amount. If the transaction type is
     * 22, the layaway delete fee is added to the amount.
     * <p>
     *
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String,
     *      oracle.retail.stores.xmlreplication.result.Row,
     *      oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     *      oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     *      oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     *      oracle.retail.stores.xmlreplication.result.EntityIfc,
     *      oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Only the first TR_TRN row is read, so the entity is expected to hold exactly one
        // transaction header row.
        TableIfc table = entity.getTable("TR_TRN");
        Row tranRow = table.getRow(0);
        // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric type code,
        // and this method does not catch it.
        int transType = Integer.parseInt(findFieldValueInRow(tranRow, "TR_TRN", "TY_TRN"));

        // Type 18 records are suppressed rather than given a value, so the field is left as it
        // was.
        if (transType == TRANSACTION_TYPE_HOUSE_PAYMENT)
        {
            // do not map the record - do not export
            record.setExportable(false);
        }
        else
        {

            // A null or non-numeric column value makes the BigDecimal constructor throw
            // NumberFormatException.
            BigDecimal pmntAmount = new BigDecimal(columnValue);
            // Make positive amount and set sign field
            if (pmntAmount.signum() < 0)
            {
                // The sign moves into the separate Sign field and the amount field holds only the
                // magnitude, so an amount of -25.00 is written as 25.00 with Sign "N".
                pmntAmount = pmntAmount.abs();
                // Sign is only ever set to "N" here, so a non-negative amount leaves whatever
                // value the Sign field already holds.
                record.getFieldFormat("Sign").setValue("N");
            }
            // The fee is applied after the absolute value is taken, so a payment of -30.00 with a
            // creation fee of 5.00 yields 25.00 with Sign "N".
            if (transType == TRANSACTION_TYPE_LAYAWAY_INITIATE)
            {
                // subtract creation fee from payment amount
                TableIfc lyTable = entity.getTable("AS_LY");
                Row lyRow = lyTable.getRow(0);
                BigDecimal createFee = new BigDecimal(findFieldValueInRow(lyRow, "AS_LY", "MO_LY_FE_CRT"));
                // If the fee is larger than the payment, the difference is negative and is written
                // with a minus sign, because Sign is not revisited after this point.
                pmntAmount = pmntAmount.subtract(createFee);
                field.setValue(pmntAmount.toString());
            }
            else if (transType == TRANSACTION_TYPE_LAYAWAY_DELETE)
            {
                // add delete fee to payment amount
                TableIfc lyTable = entity.getTable("AS_LY");
                Row lyRow = lyTable.getRow(0);
                BigDecimal deleteFee = new BigDecimal(findFieldValueInRow(lyRow, "AS_LY", "MO_LY_FE_DLT"));
                // For example, a payment of 40.00 with a delete fee of 10.00 is written as 50.00.
                pmntAmount = pmntAmount.add(deleteFee);
                field.setValue(pmntAmount.toString());
            }
            else
            {
                // leave payment amount unchanged
                field.setValue(pmntAmount.toString());
            }
        }
        // Always returns SUCCESS, including when the record is marked not exportable.
        return ColumnMapIfc.SUCCESS;
    }
}
