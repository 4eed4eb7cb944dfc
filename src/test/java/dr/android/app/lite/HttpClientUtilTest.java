/*
 * Runs HttpClientUtil against a local HTTP server whose handlers return a marked page, an unmarked
 * page, an error status, an echo of the posted body and a PNG. Page text is expected to be trimmed
 * to the lines from START through END, joined without line breaks. Other outcomes map to the
 * request URL or to fixed Korean messages.
 */
package dr.android.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilTest
{
	/**
	 * A fetched page keeps only the lines from this marker through END.
	 */
	private static final String START = "<div style=\"color:white\">*</div>";
	private static final String END = "<div style=\"color:white\">+</div>";

	private HttpServer server;
	private String base;
	private byte[] png;

	@Before
	public void setUp() throws IOException
	{
		// The path is relative to the working directory, so the test must run from the module
		// root.
		png = Files.readAllBytes(Paths.get("src/main/res/drawable/photo04.png"));
		// Port 0 lets the system pick a free port; base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/page", ex -> send(ex, 200, ("<html>\n" + START + "\n<b>app</b>\n" + END + "\nfooter\n").getBytes(StandardCharsets.UTF_8)));
		server.createContext("/plain", ex -> send(ex, 200, "<html>no marker</html>\n".getBytes(StandardCharsets.UTF_8)));
		server.createContext("/missing", ex -> send(ex, 404, "gone".getBytes(StandardCharsets.UTF_8)));
		server.createContext("/echo", ex -> send(ex, 200, (START + "\n" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "\n" + END).getBytes(StandardCharsets.UTF_8)));
		server.createContext("/icon.png", ex -> send(ex, 200, png));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException
	{
		ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
		// The body length is sent as a fixed content length, and closing the stream in the try
		// block ends the exchange.
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	@Test
	public void pageFetchGivesTheMarkedPart()
	{
		HttpClientUtil client = new HttpClientUtil();
		assertEquals(START + "<b>app</b>" + END, client.doGet(base + "/page"));
		// With no markers, doGet returns the URL it was given instead of page text.
		assertEquals(base + "/plain", client.doGet(base + "/plain"));
		assertEquals("검색결과가 없습니다.", client.doGet(base + "/missing"));
		// Parameters are form-encoded in array order: the space becomes + and the pairs are joined
		// with &.
		assertEquals(START + "q=star+map&lang=en" + END, client.doPost(base + "/echo", new String[][] { { "q", "star map" }, { "lang", "en" } }));

		server.stop(0);
		// Once the server is stopped the connection fails, and a Korean error text is returned
		// rather than an exception.
		assertTrue(client.doGet(base + "/page").contains("인터넷 연결이 되지 않았거나"));

		boolean[] closed = new boolean[1];
		// close is overridden to record that parsingData closes the stream it is given; the line
		// after END is expected to be dropped.
		InputStream body = new ByteArrayInputStream((START + "\n" + END + "\nrest\n").getBytes(StandardCharsets.UTF_8))
		{
			@Override
			public void close()
			{
				closed[0] = true;
			}
		};
		assertEquals(START + END, HttpClientUtil.parsingData(body, "utf-8", base));
		assertTrue(closed[0]);
	}

	@Test
	public void imageFetchDecodesPngs()
	{
		// photo04 is 32 pixels on each side, and both the URL overload and the stream overload
		// must decode it; an unparsable URL gives null.
		assertEquals(32, HttpClientUtil.getRemoteImage(base + "/icon.png").getWidth());
		assertEquals(32, HttpClientUtil.getRemoteImage(new ByteArrayInputStream(png)).getHeight());
		assertNull(HttpClientUtil.getRemoteImage("not a url"));
	}
}
