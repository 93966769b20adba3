package in.gov.welrono.gui;

import com.dca21.prescrutiny.PrescrutinyStandInServer;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

/**
 * Runs the batch program as its caller does: Starter.main with a folder, then one request a time
 * through XIDF.txt and the trigger window's focus.
 */
public abstract class BatchRun {

	static File folder;
	static Frame trigger;
	static String serviceUrl;

	static void start(String taxonomy) throws Exception {
		ServerSocket free = new ServerSocket(0);
		String port = String.valueOf(free.getLocalPort());
		free.close();
		PrescrutinyStandInServer.main(new String[] { port });
		serviceUrl = "http://localhost:" + port + "/prescrutiny";
		System.setProperty("prescrutiny.url", serviceUrl);
		folder = Files.createTempDirectory("batch").toFile();
		Starter.main(new String[] { folder.getPath(), "T", taxonomy });
		for (int i = 0; i < 100 && (trigger == null || !trigger.getTitle().contains("ERROR1")); i++) {
			Thread.sleep(100);
			for (Frame frame : Frame.getFrames()) {
				if (frame.getTitle().startsWith("T->")) {
					trigger = frame;
				}
			}
		}
	}

	/** Processes the instance and returns what was written beside it: the LOG, then the two lists. */
	static String process(String name, String instance) throws Exception {
		File file = new File(folder, name + ".xml");
		Files.write(file.toPath(), instance.getBytes("UTF-8"));
		request("XIDP=" + file.getPath());
		return read(name + ".LOG") + read(name + "_Validate_Errors_Warning.TXT") + read(name + "_Prescrutiny_Errors.TXT");
	}

	/** Writes the request file and gives the trigger window the focus. */
	static void request(String content) throws Exception {
		Files.write(new File(folder, "XIDF.txt").toPath(), content.getBytes("UTF-8"));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (FocusListener listener : trigger.getFocusListeners()) {
					listener.focusGained(new FocusEvent(trigger, FocusEvent.FOCUS_GAINED));
				}
			}
		});
	}

	static String read(String name) throws Exception {
		File file = new File(folder, name);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
	}

	/** An instance with instant contexts I2015 to I2017, durations D2016 and D2017, and a unit. */
	static String instance(String prefix, String namespace, String schemaRef, String facts) {
		StringBuilder xml = new StringBuilder("<xbrli:xbrl xmlns:xbrli='http://www.xbrl.org/2003/instance' xmlns:link='http://www.xbrl.org/2003/linkbase'"
				+ " xmlns:xlink='http://www.w3.org/1999/xlink' xmlns:iso4217='http://www.xbrl.org/2003/iso4217' xmlns:" + prefix + "='" + namespace + "'>"
				+ "<link:schemaRef xlink:type='simple' xlink:href='" + schemaRef + "'/><xbrli:unit id='INR'><xbrli:measure>iso4217:INR</xbrli:measure></xbrli:unit>");
		for (int year = 2015; year <= 2017; year++) {
			String entity = "<xbrli:entity><xbrli:identifier scheme='urn:cin'>U72200KA2010PLC054321</xbrli:identifier></xbrli:entity>";
			xml.append("<xbrli:context id='I" + year + "'>" + entity + "<xbrli:period><xbrli:instant>" + year + "-03-31</xbrli:instant></xbrli:period></xbrli:context>");
			if (year > 2015) {
				xml.append("<xbrli:context id='D" + year + "'>" + entity + "<xbrli:period><xbrli:startDate>" + (year - 1)
						+ "-04-01</xbrli:startDate><xbrli:endDate>" + year + "-03-31</xbrli:endDate></xbrli:period></xbrli:context>");
			}
		}
		for (String fact : facts.split(";")) {
			if (fact.startsWith("<")) {
				xml.append(fact);
				continue;
			}
			// name@context=value, or XML as it stands; a context beginning with I, or a value with a unit mark $, is monetary
			String name = fact.substring(0, fact.indexOf('@'));
			String context = fact.substring(fact.indexOf('@') + 1, fact.indexOf('='));
			String value = fact.substring(fact.indexOf('=') + 1);
			boolean monetary = context.startsWith("I") || value.startsWith("$");
			xml.append("<" + prefix + ":" + name + " contextRef='" + context + "'" + (monetary ? " unitRef='INR' decimals='0'>" : ">")
					+ value.replace("$", "") + "</" + prefix + ":" + name + ">");
		}
		return xml.append("</xbrli:xbrl>").toString();
	}
}
