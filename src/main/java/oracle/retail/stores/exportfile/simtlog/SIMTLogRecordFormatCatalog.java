/*
 * Keeps the SIMTLog record formats, creating each new one from the SIMTLog format object factory.
 */
package oracle.retail.stores.exportfile.simtlog;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalog;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

public class SIMTLogRecordFormatCatalog extends RecordFormatCatalog {

    /**
     * Creates a new record format with the given name and adds it to this
     * catalog.
     */
    public RecordFormatIfc addFormat(String name) throws ExportFileException
    {
        RecordFormatIfc format = SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();

        format.setName(name);
        // The catalog index is the list position, so formats get 0, 1, 2 in the order they are
        // added. The content builder compares this index with record type codes such as
        // TRANSACTION_TAIL.
        format.setRecordFormatCatalogIndex(formatList.size());
        formatList.add(format);

        formatMap.put(name, format);
        return format;
    }

}
