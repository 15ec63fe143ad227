// Stand-in for the host interface ARTSDatabaseIfc: no constant of it is used by this module.
package oracle.retail.stores.persistence.utility;

public interface ARTSDatabaseIfc
{
}
