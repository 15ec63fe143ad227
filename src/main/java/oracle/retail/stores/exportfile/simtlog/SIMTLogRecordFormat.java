package oracle.retail.stores.exportfile.simtlog;

import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormat;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

/**
 * This class represents a record format template. A record format template
 * holds the actual format for the record that the record formatter could work
 * from.
 */
public class SIMTLogRecordFormat extends RecordFormat
{
    /**
     * Makes a deep copy of this template into the given format.
     * 
     * @param format
     */
    @Override
    public void makeDeepCopyOfTemplate(RecordFormatIfc format)
    {
        // Only the name, the catalog index and the field copies are carried over; other record
        // flags such as exportable or voided are left as the target already has them.
        format.setName(getName());
        format.setRecordFormatCatalogIndex(getRecordFormatCatalogIndex());

        for (int i = 0; i < fieldsList.size(); i++)
        {
            FieldFormatIfc template = fieldsList.get(i);
            // A new field instance is taken from the factory for each field, so the template's
            // fields are never shared with a working record.
            FieldFormatIfc workingField = SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getFieldFormatInstance();
            template.makeDeepCopyOfTemplate(workingField);
            format.addField(workingField);
        }
    }

    /**
     * Get string representation of SIMTlog recordFormat
     * 
     * @return fieldFormat as a string
     */
    public String toString()
    {
        StringBuilder fieldFormat = new StringBuilder("");

        fieldFormat.append("fieldsList = " + fieldsList + " \n");
        fieldFormat.append("fieldsMap = " + fieldsMap + " ");

        return fieldFormat.toString();
    }
}
