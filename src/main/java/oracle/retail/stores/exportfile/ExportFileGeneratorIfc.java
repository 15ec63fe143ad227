package oracle.retail.stores.exportfile;

import oracle.retail.stores.common.processcontroller.WorkUnitControllerIfc;

/**
 * WorkUnitController that generates an export file from the given
 * export file configuration.
 */
public interface ExportFileGeneratorIfc extends WorkUnitControllerIfc
{
    void setExportFileConfiguration(ExportFileConfigurationIfc exportFileConfiguration);
}
