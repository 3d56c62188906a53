package calsalio.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader
{
    /**
     * The whole resource, read into memory, so that every read and skip is complete. Throws when
     * the resource is missing.
     */
    public static InputStream open(String name) throws IOException
    {
        InputStream in = ResourceLoader.class.getResourceAsStream(name);
        if (in == null)
            throw new IOException("missing resource " + name);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer))
            data.write(buffer, 0, n);
        in.close();
        return new ByteArrayInputStream(data.toByteArray());
    }
}
