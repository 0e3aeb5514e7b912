/*
 * Single-method click callback taking a position; fun interface allows lambdas.
 */
package com.demo.wifip2p

fun interface OnItemClickListener {
    fun onItemClick(position: Int)
}
