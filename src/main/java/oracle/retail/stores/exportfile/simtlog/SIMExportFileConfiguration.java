/*
 * Builds the SIMTLOG record-format and mapping catalogs from configuration files named by path.
 * Each override opens the file as a stream, passes the stream and its name to a configurator
 * obtained from the SIMTLogMappingObjectFactoryContainer singleton, and closes the stream in a
 * finally block whatever the outcome. An ExportFileException from the configurator passes through
 * unchanged; any other failure, such as a missing file, is logged and wrapped in a new
 * ExportFileException that names the file.
 */
package oracle.retail.stores.exportfile.simtlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import oracle.retail.stores.exportfile.ExportFileConfiguration;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfiguratorIfc;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfiguratorIfc;

/**
 * Extends ExportFileConfiguration to implement format and mapping catalog
 * configuration for altered record format and mapping schemes for SIMTLOG
 * support.
 *
 */
public class SIMExportFileConfiguration extends ExportFileConfiguration
{
    /**
     * Override to permit alternate formatting requirements.
     *
     * @see oracle.retail.stores.exportfile.ExportFileConfiguration#configureFormatCatalog(java.lang.String)
     */
    @Override
    protected RecordFormatCatalogIfc configureFormatCatalog(String configName) throws ExportFileException 
    {
        // Declared outside the try so the finally block can close it; it stays null when the
        // FileInputStream constructor throws, which the null check in finally covers.
        InputStream stream = null;
        try
        {
            File file = new File(configName);
            stream = new FileInputStream(file);
            RecordFormatConfiguratorIfc config =
                SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatConfiguratorInstance();
            // The configurator reads the stream here, and the catalog it returns is computed
            // before the finally block closes the stream.
            return config.configureRecordFormat(stream, configName);
        }
        catch(ExportFileException efe) 
        {
            // Rethrown as is, so configurator errors keep their own message instead of being
            // wrapped as a file-open failure.
            throw efe;
        }
        catch(Exception e) 
        {
            String message = "Failed to open Record Format Catalog configuration file " +
                configName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        finally 
        {
            // Errors on close are swallowed so they cannot replace the returned catalog or an
            // exception already being thrown.
            try
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
            catch (Throwable e)
            {
                // ignore exceptions on close
            }
        }
    }
    
    /**
     * Override to permit alternate mapping requirements.
     * <P>
     *
     * @see oracle.retail.stores.exportfile.ExportFileConfiguration#configureMappingCatalog(java.lang.String)
     */
   @Override
   protected EntityMappingCatalogIfc configureMappingCatalog(String configName) throws ExportFileException
   {
       // Same stream handling as the format catalog: null until the file opens, and closed only if
       // it opened.
       InputStream stream = null;
        try 
        {
            File file = new File(configName);
            stream = new FileInputStream(file);
            MappingCatalogConfiguratorIfc config =
                SIMTLogMappingObjectFactoryContainer.getInstance().getMappingObjectFactory()
                    .getMappingCatalogConfiguratorInstance();
            return config.configureMappingCatalog(stream, configName);
        }
        catch(ExportFileException efe) 
        {
            // Configurator errors pass through unwrapped, as in the format catalog method.
            throw efe;
        }
        catch(Exception e) 
        {
            String message = "Failed to open Mapping Catalog configuration file " +
                configName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        finally 
        {
            try
            {
                if (stream != null) 
                {
                    stream.close();
                }
            }
            catch (Throwable e)
            {
                // ignore exceptions on close
            }
        }
    }
}
