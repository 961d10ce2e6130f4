/*
 * Builds the raw byte frames sent to the generic customer display. Each getter returns a new array
 * that starts with a control byte (ESC or STX), then a letter, then its argument. DataSender sends
 * getFontCommand and then getTextCommand for each display request.
 */
package com.sankuai.erp.device.serial.customerShow;

/**
 * 客显命令
 */

public class CustomerShowCommands {
    public final static byte CR = 0x0D;

    public static byte[] getMode0Command(){
        return new byte[]{ESC,'r',0};
    }

    public static byte[] getMode1Command(){
        return new byte[]{ESC,'r',1};
    }

    public static byte[] getSingleCharCommand(char charactor){
        return new byte[]{STX,'B',(byte)charactor};
    }

    /**
     * Null or empty text gives a zero-length array rather than a frame. Otherwise the text's
     * default-charset bytes sit between ESC 'Q' 'A' and a trailing CR. For example, "12" becomes
     * six bytes: ESC, 'Q', 'A', '1', '2', CR.
     */
    public static byte[] getTextCommand(String text) {
        if(text==null||text.length()==0) {
            return new byte[]{};
        }
        byte[] data = text.getBytes();
        byte[] command = new byte[data.length + 4];
        command[0] = ESC;
        command[1] = 'Q';
        command[2] = 'A';
        command[command.length - 1] = CR;
        for (int i = 0; i < data.length; i++) {
            command[i + 3] = data[i];
        }
        return command;
    }

    public static byte[] getFontCommand(char fontMode){
        return new byte[]{ESC,'s',(byte)fontMode};
    }

    public static byte[] getLineSpacingCommand(byte spacingValue){
        return new byte[]{ESC,'.',spacingValue,'1'};
    }

    public final static byte STX=0x02;
    public static final byte ESC =   27;       // 换码

    public final static byte FF=0x0C;
}
