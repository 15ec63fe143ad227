/*
 * Runs one batch through a fixed order of calls: check the configuration, set up the mapper and
 * open the output, then read, map and write each search in list order, then post one indicator per
 * search, and finally either close the output or call cleanupFailure. The configuration must be
 * set before process is called. The mapper and builder come from the factory container that
 * matches the configuration's class, and the one builder collects the content of every transaction
 * in turn. The file header goes out with the first transaction written and the tail after the
 * last, and a fatal error turns every success back into a failure.
 */
package oracle.retail.stores.exportfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import oracle.retail.stores.common.processcontroller.WorkUnitControllerException;
import oracle.retail.stores.common.processcontroller.WorkUnitIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatContentBuilderIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.simtlog.SIMExportFileConfiguration;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingObjectFactoryContainer;
import oracle.retail.stores.xmlreplication.extractor.EntitySearchIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;

import org.apache.log4j.Logger;

/**
 * Generates one export file from a batch of transaction searches: each
 * transaction is read, mapped and written through the output adapter, its
 * result indicator is posted back to the database, and the counts go to the
 * result audit log.
 */
public class ExportFileGenerator implements ExportFileGeneratorIfc
{
    /** log4j logger: logger */
    protected static final Logger logger = Logger.getLogger(ExportFileGenerator.class);

    /**
     * Set through setExportFileConfiguration; process rejects it while it is null or its init has
     * failed.
     */
    protected ExportFileConfigurationIfc configuration = null;

    /**
     * @see oracle.retail.stores.exportfile.ExportFileGeneratorIfc#setExportFileConfiguration(oracle.retail.stores.exportfile.ExportFileConfigurationIfc)
     */
    public void setExportFileConfiguration(ExportFileConfigurationIfc exportFileConfiguration)
    {
        this.configuration = exportFileConfiguration;
    }

    /**
     * Exports the batch whose targets are the work unit's EntitySearchIfc
     * searches.
     * 
     * @see oracle.retail.stores.common.processcontroller.WorkUnitControllerIfc#process(oracle.retail.stores.common.processcontroller.WorkUnitIfc)
     */
    @SuppressWarnings("unchecked")
    public void process(WorkUnitIfc workUnit) throws WorkUnitControllerException
    {
        if (configuration == null || configuration.isInitFailed())
        {
            String message = "The export file configuration is missing or failed to initialize.";
            logger.error(message);
            throw new WorkUnitControllerException(message);
        }
        // The targets are copied with an unchecked cast, so a target that is not an
        // EntitySearchIfc fails with ClassCastException only when the loop fetches it.
        ArrayList<EntitySearchIfc> searches = new ArrayList<EntitySearchIfc>((Collection<EntitySearchIfc>)workUnit.getTargets());
        // Runs parallel to searches: slot i holds the result for search i and is posted with it.
        ExportResultIndicatorIfc[] indicators = new ExportResultIndicatorIfc[searches.size()];
        ExportFileResultAuditLogIfc audit = configuration.getResultLogger();
        audit.initialize();
        audit.setTotalTargets(searches.size());
        String version = configuration.getFormatCatalog().getFormatVersion();
        ExportResultIndicatorIfc success = configuration.getSuccessIndicator();

        // The one builder is shared by every transaction, which is why each write and each error
        // path clears it.
        MappingObjectFactoryContainer factories = getFactoryContainer();
        RecordFormatContentBuilderIfc builder = factories.getFormatObjectFactory().getRecordFormatContentBuilderInstance();
        EntityMapperIfc mapper = factories.getMappingObjectFactory().getEntityMapperInstance();
        OutputAdapterIfc output = configuration.getOutputAdapter();
        // A setup error here ends process before any count is logged or any indicator is posted.
        try
        {
            mapper.setCatalogs(configuration.getFormatCatalog(), configuration.getMappingCatalog(),
                    configuration.getReaderCatalog());
            mapper.setEncryptionAdapter(configuration.getEncryptionAdapter());
            mapper.setCurrencyAdapter(configuration.getCurrencyAdapter());
            output.open();
        }
        catch (ExportFileException e)
        {
            throw new WorkUnitControllerException(e.getMessage(), e);
        }
        audit.setExportFileName(output.getFileName());

        DatabaseEntityAdapterIfc adapter = configuration.getEntityAdapter();
        MappingResultIfc lastWritten = null;
        boolean batchFailed = false;
        // Declared outside the loop so that the second loop picks up at the first search that was
        // never tried.
        int index = 0;
        for (; index < searches.size() && !batchFailed; index++)
        {
            // Each slot starts as failure and becomes success only after its write, so any
            // exception leaves it failed.
            indicators[index] = configuration.getFailureIndicator();
            EntitySearchIfc search = searches.get(index);
            try
            {
                EntityIfc entity;
                try
                {
                    entity = adapter.getEntity(configuration.getReaderCatalog(), search);
                    audit.setSuccessfulReads(audit.getSuccessfulReads() + 1);
                }
                catch (ExportFileException e)
                {
                    // Read and mapping failures are counted, then rethrown so the outer handler
                    // decides whether the batch stops.
                    audit.setFailedReads(audit.getFailedReads() + 1);
                    throw e;
                }
                try
                {
                    mapper.map(entity);
                    audit.setSuccessfulMappings(audit.getSuccessfulMappings() + 1);
                }
                catch (ExportFileException e)
                {
                    audit.setFailedMappings(audit.getFailedMappings() + 1);
                    throw e;
                }
                MappingResultIfc result = mapper.getResults();
                // A blocked transaction writes nothing and leaves lastWritten unchanged, so the
                // header still waits for the first exportable transaction.
                if (!result.isTransactionExportable())
                {
                    audit.setBlockedExports(audit.getBlockedExports() + 1);
                    indicators[index] = configuration.getExportBlockedIndicator();
                    continue;
                }
                // The header is built into the same content as the first transaction and written
                // with it; if building throws a non-fatal error, lastWritten stays null and the
                // next exportable transaction builds the header again.
                if (lastWritten == null)
                {
                    builder.addFileHeaderToContent(result, version, success.toFormattedString());
                }
                builder.addTransactionToContent(result);
                writeContent(builder, output);
                lastWritten = result;
                audit.setSuccessfulWrites(audit.getSuccessfulWrites() + 1);
                indicators[index] = success;
            }
            catch (ExportFileException e)
            {
                // Clearing drops a half-built transaction so it never reaches the next write; only
                // a fatal exception stops the loop, and any other error skips just this search.
                logger.error("Transaction " + search + " was not exported: " + e.getMessage(), e);
                builder.clearContent();
                batchFailed = e.isFatalException();
            }
        }
        // Searches after a fatal error are never read and are marked failed.
        for (; index < searches.size(); index++)
        {
            indicators[index] = configuration.getFailureIndicator();
        }

        // The tail is built from the last written result, so a batch that wrote nothing gets no
        // tail.
        if (lastWritten != null && !batchFailed)
        {
            try
            {
                builder.addFileTailToContent(lastWritten);
                writeContent(builder, output);
            }
            catch (ExportFileException e)
            {
                logger.error("The file tail was not written: " + e.getMessage(), e);
                batchFailed = true;
            }
        }
        if (batchFailed)
        {
            // nothing of the file is kept, so no transaction counts as exported
            for (int i = 0; i < indicators.length; i++)
            {
                // Comparing by identity works because every success slot holds the single success
                // instance.
                if (indicators[i] == success)
                {
                    indicators[i] = configuration.getFailureIndicator();
                }
            }
        }
        // The SIM flag comes from the configuration's class.
        boolean posted = adapter.postResults(searches, indicators, configuration instanceof SIMExportFileConfiguration);
        // Example: three searches that are all blocked leave lastWritten null, so the file is
        // cleaned up even though nothing failed; an empty batch is cleaned up the same way.
        if (lastWritten != null && !batchFailed && posted)
        {
            try
            {
                output.close();
            }
            catch (ExportFileException e)
            {
                // A close failure is only logged; the indicators have already been posted as
                // success.
                logger.error(e.getMessage(), e);
            }
        }
        else
        {
            output.cleanupFailure();
        }

        // The audit is finished last, after any setup error would already have ended process.
        audit.setExportFormatVersion(version);
        audit.setSuccessIndicator(success);
        audit.logResults();
    }

    /**
     * Writes the built content, with hasRecord true when it holds a record, and
     * clears it.
     */
    protected void writeContent(RecordFormatContentBuilderIfc builder, OutputAdapterIfc output) throws ExportFileException
    {
        // The content is taken and the builder cleared before the write, so the builder is empty
        // even when the write throws.
        char[] content = builder.getContentChars();
        builder.clearContent();
        try
        {
            // An empty array is still written, with hasRecord false.
            output.write(content, content.length > 0);
        }
        catch (ExportFileException e)
        {
            // a file that cannot be written cannot hold the rest of the batch
            e.setFatalException(true);
            throw e;
        }
        finally
        {
            // The char copy is wiped whether or not the write succeeded.
            Arrays.fill(content, '\0');
        }
    }

    /**
     * @return the factory container of the configured export: the SIMTLog one
     *         for a SIMExportFileConfiguration
     */
    protected MappingObjectFactoryContainer getFactoryContainer()
    {
        // The container follows the configuration's class, so it must be the container whose
        // factories were set.
        if (configuration instanceof SIMExportFileConfiguration)
        {
            return SIMTLogMappingObjectFactoryContainer.getInstance();
        }
        return MappingObjectFactoryContainer.getInstance();
    }
}
