package unnamed;

public final class MessageEncoder
        implements Encoder
{
    @Override
    public void encode(EncoderContext context)
    {
        StringBuilder msgBuf = new StringBuilder();
        // Length placeholder. It stays 0 when no explicit length is written below.
        msgBuf.append('\000');
        for (;;)
        {
            if (!context.i()) {
                break;
            }
            char c = context.c();
            msgBuf.append(c);
            context.f += 1;
            // Stop as soon as look-ahead prefers a mode other than this one (5).
            int newMode = HighLevelEncoder.lookAheadTest(context.d(), context.f, getBlockSize());
            if (newMode != getBlockSize())
            {
                context.b(newMode);
                break;
            }
        }
        // Minus one for the length placeholder.
        int len = msgBuf.length() - 1;
        int lenMax = 1 + context.a() + len;
        context.c(lenMax);
        boolean lenNeeded = context.g().a() - lenMax > 0;
        // Length prefix: one character up to 249, two characters up to 1555
        if ((context.i()) || (lenNeeded)) {
            if (len <= 249)
            {
                msgBuf.setCharAt(0, (char)len);
            }
            else {
                if (len <= 1555)
                {
                    // Example: len 300 gives a first character of 300/250+249 = 250 and a second
                    // of 300%250 = 50.
                    msgBuf.setCharAt(0, (char)(len / 250 + 249));
                    msgBuf.insert(1, (char)(len % 250));
                }
                else
                {
                    throw new IllegalStateException("Message length not in valid ranges: " + len);
                }
            }
        }
        int size = msgBuf.length();
        for (int i = 0; i < size; i++)
        {
            context.writeCodeword(shiftChar(msgBuf.charAt(i), context.a() + 1));
        }
    }
    
    // Shifts a character by a pseudo-random amount derived from its codeword position
    public static char shiftChar(char value, int position)
    {
        // Example: position 1 gives 149%255+1 = 150, so value 200 becomes 350-256 = 94.
        int first = (position  * 149) % 255 + 1;
        int second = value + first;
        if(second <= 255)
            return (char) second;

        return (char) (second - 256);
    }
    
    /**
     * Mode number that look-ahead results are compared against.
     */
    public int getBlockSize()
    {
        return 5;
    }
}
