/*
 * Marks the outcome of an export in a serializable form that can render itself as a formatted
 * string.
 */
package oracle.retail.stores.exportfile;

import java.io.Serializable;

public interface ExportResultIndicatorIfc extends Serializable
{

    String toFormattedString();

}
