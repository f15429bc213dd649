// Stand-in for the MSA OAID SDK's result listener (com.bun.supplier.IIdentifierListener); the
// stand-in SDK never calls it.
package com.bun.supplier;

public interface IIdentifierListener {
}
