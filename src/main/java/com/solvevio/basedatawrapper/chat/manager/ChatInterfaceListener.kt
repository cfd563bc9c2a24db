/*
 * Declares an empty interface whose instance ChatInterfaceManager only stores.
 */
package com.solvevio.basedatawrapper.chat.manager

interface ChatInterfaceListener
