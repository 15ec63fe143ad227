package oracle.retail.stores.exportfile.rtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AbstractAccessor;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * <P>
 * Determines the required record(s) to be instantiated for the header of the
 * RTLOG export file. The return value is used by the ExportFileMapper as the
 * working record for replaced tags.
 * <P:
 * 
 */
public class AccessFileHeader extends AbstractAccessor implements AccessorIfc, RTLogRecordFormatConstantsIfc
{
    /**
     * Initializes and returns the working record of the RTLOG file header
     * 
     * @param recordName <String> the name of the current record which
     *            corresponds to EXTRACT_RECORD value.
     * @param tableName <String> the name of the current row which corresponds
     *            to TABLE value for the current record object.
     * @param row <Row>
     * @param results <MappmingResultIfc>
     * @param formatCatalog the catalog of record formats needed by the
     *            mapper
     * @throws ExportFileException
     * @return the working record format for the current context as assigned
     *         within the mapper class.
     */
    @Override
    public RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName, Row row, MappingResultIfc results,
            RecordFormatCatalogIfc formatCatalog, EntityIfc entity) throws ExportFileException
    {
        // The cast assumes the mapper hands this accessor an RTLOG result; any other result type
        // fails here with a ClassCastException.
        RTLogMappingResultIfc rtlogResults = (RTLogMappingResultIfc)results;
        RecordFormatIfc headerRecordFormat = rtlogResults.getFileHeader();
        // The header is created only once per result, so later calls return the same record and
        // keep the tags already written into it.
        if (headerRecordFormat == null)
        {
            headerRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory()
                    .getRecordFormatInstance();
            // file header template
            RecordFormatIfc template = formatCatalog.getFormat(FILE_HEADER);
            // The template is copied rather than used directly, so values filled into this header
            // never leak back into the shared catalog entry.
            template.makeDeepCopyOfTemplate(headerRecordFormat);
            rtlogResults.setFileHeader(headerRecordFormat);
            
            /*
             * Initialize the tail record format together with the header.
             */
            // file tail template
            template = formatCatalog.getFormat(FILE_TAIL);
            // The tail is built here, not in its own accessor, so it exists exactly when a header
            // exists and is never created twice.
            RecordFormatIfc tailRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory()
                    .getRecordFormatInstance();
            template.makeDeepCopyOfTemplate(tailRecordFormat);
            rtlogResults.setFileTail(tailRecordFormat);
        }

        return headerRecordFormat;
    }
}
