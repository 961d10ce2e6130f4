/*
 * Holds the intent extra key under which the sender and the receiver exchange the payload string.
 */
package com.sankuai.dualscreen.echocom;

interface EchoExtras {

    String DATAS_KEY = "echo_datas";
}
