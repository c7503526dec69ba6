/*
 * Declares an empty marker interface; implementing it adds no members.
 */
package com.galvezo.invoice.database

interface Printable
