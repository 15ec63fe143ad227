/*
 * Gathers everything an export run needs: three configuration file paths, the catalogs built from
 * those files, adapters for database access, encryption, currency and output, plus result
 * indicators and an audit log. The paths and adapters are filled in through setters first. init
 * then reads the record format, entity reader and mapping files in that order and stores the
 * resulting catalogs. If any step throws, initFailed is set and the error leaves init as an
 * ExportFileException, so a caller can either catch it or check isInitFailed later. Each catalog
 * getter returns null until init has built that catalog.
 */
package oracle.retail.stores.exportfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfiguratorIfc;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfiguratorIfc;
import oracle.retail.stores.xmlreplication.ReplicationObjectFactoryContainer;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;
import oracle.retail.stores.xmlreplication.extractor.ReaderCatalogConfiguratorIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;

import org.apache.log4j.Logger;

public class ExportFileConfiguration implements ExportFileConfigurationIfc
{
    /**
     * One logger shared by all instances and by subclasses.
     */
    protected static final Logger logger = Logger.getLogger(ExportFileConfiguration.class);
    protected RecordFormatCatalogIfc formatCatalog = null;
    protected EntityReaderCatalogIfc readerCatalog = null;
    protected EntityMappingCatalogIfc mappingCatalog = null;
    /**
     * The adapters are only stored and handed out; init never reads them, so they may be set
     * before or after init.
     */
    protected DatabaseEntityAdapterIfc entityAdapter = null;
    protected EncryptionAdapterIfc encryptionAdapter = null;
    protected OutputAdapterIfc outputAdapter = null;
    /**
     * Paths to the three configuration files. They are opened with java.io.File, so a relative
     * path resolves against the working directory.
     */
    protected String mappingConfiguration = null;
    protected String fileFormatConfiguration = null;
    protected String entityReaderConfiguration = null;
    /**
     * Only init sets this, and nothing in the class sets it back to false.
     */
    protected boolean initFailed = false;
    /**
     * The indicators are stored and returned unchanged; init neither reads nor checks them.
     */
    protected ExportResultIndicatorIfc successIndicator = null;
    protected ExportResultIndicatorIfc failureIndicator = null;
    protected ExportResultIndicatorIfc exportBlockedIndicator = null;
    protected ExportFileResultAuditLogIfc resultLogger = null;
    protected CurrencyAdapterIfc currencyAdapter = null;


    public ExportFileConfiguration()
    {
    }
    
    /**
     * Each step runs only if the one before it succeeded. For example, if the record format file
     * is missing, the reader and mapping catalogs stay null, while a failure in the mapping step
     * leaves the first two catalogs set.
     */
    public void init() throws ExportFileException
    {
        try {
            formatCatalog = configureFormatCatalog(fileFormatConfiguration);
            readerCatalog = configureReaderCatalog(entityReaderConfiguration);
            mappingCatalog = configureMappingCatalog(mappingConfiguration);
        } catch (ExportFileException efe) {
            // The configure methods have already built this exception, so it is passed on
            // unchanged with no second log entry.
            initFailed = true;
            throw efe;
        } catch (Exception e) {
            // Wraps any other exception and logs it once here, so checked and runtime exceptions
            // leave init as an ExportFileException.
            initFailed = true;
            String message = "Initializaton failed due to unexpected error";
            logger.error(message, e);
            throw new ExportFileException(message,e);
        }
    }
    public DatabaseEntityAdapterIfc getEntityAdapter()
    {
        return entityAdapter;
    }

    public void setEntityAdapter(DatabaseEntityAdapterIfc entityAdapter)
    {
        this.entityAdapter = entityAdapter;
    }

    public EncryptionAdapterIfc getEncryptionAdapter()
    {
        return encryptionAdapter;
    }

    public void setEncryptionAdapter(EncryptionAdapterIfc encryptionAdapter)
    {
        this.encryptionAdapter = encryptionAdapter;
    }

    public String getEntityReaderConfiguration()
    {
        return entityReaderConfiguration;
    }

    public void setEntityReaderConfiguration(String entityReaderConfiguration)
    {
        this.entityReaderConfiguration = entityReaderConfiguration;
    }

    public String getFileFormatConfiguration()
    {
        return fileFormatConfiguration;
    }

    public void setFileFormatConfiguration(String fileFormatConfiguration)
    {
        this.fileFormatConfiguration = fileFormatConfiguration;
    }

    public String getMappingConfiguration()
    {
        return mappingConfiguration;
    }

    public void setMappingConfiguration(String mappingConfiguration)
    {
        this.mappingConfiguration = mappingConfiguration;
    }

    public OutputAdapterIfc getOutputAdapter()
    {
        return outputAdapter;
    }

    public void setOutputAdapter(OutputAdapterIfc outputAdapter)
    {
        this.outputAdapter = outputAdapter;
    }

    public RecordFormatCatalogIfc getFormatCatalog()
    {
        return formatCatalog;
    }

    public EntityMappingCatalogIfc getMappingCatalog()
    {
        return mappingCatalog;
    }

    public EntityReaderCatalogIfc getReaderCatalog()
    {
        return readerCatalog;
    }

    public ExportResultIndicatorIfc getFailureIndicator()
    {
        return failureIndicator;
    }

    public void setFailureIndicator(ExportResultIndicatorIfc failureIndicator)
    {
        this.failureIndicator = failureIndicator;
    }

    public ExportFileResultAuditLogIfc getResultLogger()
    {
        return resultLogger;
    }

    public void setResultLogger(ExportFileResultAuditLogIfc resultLogger)
    {
        this.resultLogger = resultLogger;
    }

    public ExportResultIndicatorIfc getSuccessIndicator()
    {
        return successIndicator;
    }

    public void setSuccessIndicator(ExportResultIndicatorIfc successIndicator)
    {
        this.successIndicator = successIndicator;
    }

    public boolean isInitFailed()
    {
       return initFailed;
    }

    
    
    /**
     * Opens the file at configName and has the replication extractor factory's configurator build
     * the catalog from the stream. try-with-resources closes the stream whether or not parsing
     * succeeds.
     */
    protected EntityReaderCatalogIfc configureReaderCatalog(String configName) throws ExportFileException
    {
        EntityReaderCatalogIfc readerCatalog = null;
                
        //read the entity reader configuration file
        try (InputStream in = new FileInputStream(new File(configName))) {
            
            //configure the reader catalog
            ReaderCatalogConfiguratorIfc config = ReplicationObjectFactoryContainer.getInstance()
                                                   .getExtractorObjectFactory()
                                                   .getReaderCatalogConfiguratorInstance();
            readerCatalog = config.configureReaderCatalog(in);
        } catch (ReplicationExportException ree) { 
            // Keeps the replication exception's message, but the new exception gets only its cause
            // attached, not the exception itself.
            logger.error(ree.getMessage(), ree);
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        } catch (Exception e) {
            // Covers a missing or unreadable file and a null configName, because new File(null)
            // throws NullPointerException; the message then includes the path as given.
            String message = "Failed to open Entity Reader Catalog configuration file "+configName+".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        
        return readerCatalog;
    }
    
    /**
     * Follows the same pattern as the reader catalog, but the configurator comes from the format
     * factory in MappingObjectFactoryContainer and also receives configName. If no format factory
     * has been set, the resulting NullPointerException is reported as a failure to open the file.
     */
    protected RecordFormatCatalogIfc configureFormatCatalog(String configName) throws ExportFileException
    {
        RecordFormatCatalogIfc catalog = null;
        
        //read the record format configuration file
        try (InputStream in = new FileInputStream(new File(configName))) {
            
            //configure the record format catalog
            RecordFormatConfiguratorIfc config = MappingObjectFactoryContainer.getInstance()
                                                   .getFormatObjectFactory()
                                                   .getRecordFormatConfiguratorInstance();
            catalog = config.configureRecordFormat(in, configName);
        } catch (ExportFileException efe) { 
            // Errors raised by the configurator are rethrown as they are, with no logging here.
            throw efe;
        } catch (Exception e) {
            String message = "Failed to open Record Format Catalog configuration file "+configName+".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        
        return catalog;
    }
    
    /**
     * Mirrors configureFormatCatalog, using the mapping factory from the container. The same
     * null-factory case is reported as a failure to open the mapping file.
     */
    protected EntityMappingCatalogIfc configureMappingCatalog(String configName) throws  ExportFileException
    {
        EntityMappingCatalogIfc catalog = null;
        
        //read the mapping configuration file
        try (InputStream in = new FileInputStream(new File(configName))) {
            
            //configure the mapping catalog
            MappingCatalogConfiguratorIfc config = MappingObjectFactoryContainer.getInstance()
                                                   .getMappingObjectFactory()
                                                   .getMappingCatalogConfiguratorInstance();
            catalog = config.configureMappingCatalog(in, configName);
        } catch (ExportFileException efe) { 
            throw efe;
        } catch (Exception e) {
            String message = "Failed to open Mapping Catalog configuration file "+configName+".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        
        return catalog;
    }

    public CurrencyAdapterIfc getCurrencyAdapter()
    {
        return currencyAdapter;
    }

    public void setCurrencyAdapter(CurrencyAdapterIfc currencyAdapter)
    {
        this.currencyAdapter = currencyAdapter;
    }

    public ExportResultIndicatorIfc getExportBlockedIndicator()
    {
        return exportBlockedIndicator;
    }

    public void setExportBlockedIndicator(ExportResultIndicatorIfc exportBlockedIndicator)
    {
        this.exportBlockedIndicator = exportBlockedIndicator;
    }
    

}
