/*
 * Defines how an export run is set up: setters for the configuration paths, adapters, indicators
 * and audit log, init to build the catalogs, and getters to read all of it back. The format,
 * mapping and reader catalogs have only getters, because they are built inside init rather than
 * passed in by callers. isInitFailed lets a caller that did not handle the exception from init
 * find out later that setup failed.
 */
package oracle.retail.stores.exportfile;

import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;

public interface ExportFileConfigurationIfc
{
    /**
     * ExportFileConfiguration reads the files at the paths stored by the three path setters, so
     * those setters must be called first.
     */
    public void init() throws ExportFileException;

    public DatabaseEntityAdapterIfc getEntityAdapter();

    public void setEntityAdapter(DatabaseEntityAdapterIfc entityAdapter);

    public EncryptionAdapterIfc getEncryptionAdapter();

    public void setEncryptionAdapter(EncryptionAdapterIfc encryptionAdapter);

    public String getEntityReaderConfiguration();

    public void setEntityReaderConfiguration(String entityReaderConfiguration);

    public String getFileFormatConfiguration();

    public void setFileFormatConfiguration(String fileFormatConfiguration);

    public String getMappingConfiguration();

    public void setMappingConfiguration(String mappingConfiguration);

    public OutputAdapterIfc getOutputAdapter();

    public void setOutputAdapter(OutputAdapterIfc outputAdapter);

    public RecordFormatCatalogIfc getFormatCatalog();

    public EntityMappingCatalogIfc getMappingCatalog();

    public EntityReaderCatalogIfc getReaderCatalog();

    /**
     * Reports whether an earlier call to init threw.
     */
    public boolean isInitFailed();

    public ExportResultIndicatorIfc getFailureIndicator();

    public void setFailureIndicator(ExportResultIndicatorIfc failureIndicator);

    public ExportFileResultAuditLogIfc getResultLogger();

    public void setResultLogger(ExportFileResultAuditLogIfc resultLogger);

    public ExportResultIndicatorIfc getSuccessIndicator();

    public void setSuccessIndicator(ExportResultIndicatorIfc successIndicator);

    public CurrencyAdapterIfc getCurrencyAdapter();
    
    public void setCurrencyAdapter(CurrencyAdapterIfc currencyAdapter);
    
    public ExportResultIndicatorIfc getExportBlockedIndicator() ;

    public void setExportBlockedIndicator(ExportResultIndicatorIfc exportBlockedIndicator);
}
