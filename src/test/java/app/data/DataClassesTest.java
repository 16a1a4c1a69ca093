package app.data;

import static org.junit.Assert.*;

import app.data.*;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** equals / hashCode / toString of the app/data classes. */
public class DataClassesTest {
    // the field-by-field 31 chain of a Kotlin data class, with booleans as 1 / 0
    private static int chain(Object... fields) {
        int hash = 0;
        for (Object field : fields) {
            hash = hash * 31 + (field instanceof Boolean ? ((Boolean) field ? 1 : 0) : field.hashCode());
        }
        return hash;
    }

    private static Ticket ticket(String bankImage) {
        return new Ticket(2, 0.0, "$1", "C1", "img", "p", "r", "g", "tt", 7, "holder", "bank", bankImage, "VE", "flag");
    }

    @Test
    public void masterRecognition() {
        MasterRecognition recognition = new MasterRecognition(1, 0.0, "x", true);
        assertEquals(new MasterRecognition(1, 0.0, "x", true), recognition);
        assertNotEquals(new MasterRecognition(1, 0.0, "x", false), recognition);
        assertEquals((961 + "x".hashCode()) * 31 + 1, recognition.hashCode());
        assertEquals(chain(1, 0.0, "x", false), new MasterRecognition(1, 0.0, "x", false).hashCode()); // false adds 0
        assertEquals("MasterRecognition(masterRecognitionId=1, value=0.0, totalFormat=x, isActive=true)", recognition.toString());
    }

    @Test
    public void ticket() {
        Ticket ticket = ticket("bi");
        assertEquals(ticket("bi"), ticket);
        assertNotEquals(ticket("other"), ticket);
        assertEquals(chain(2, 0.0, "$1", "C1", "img", "p", "r", "g", "tt", 7, "holder", "bank", "bi", "VE", "flag"), ticket.hashCode());
        assertEquals("Ticket(ticketId=2, value=0.0, valueFormat=$1, code=C1, image=img, pinta=p, releaseDate=r, registerDate=g, "
                + "ticketTypeName=tt, accountId=7, accountHolderName=holder, bankName=bank, bankImage=bi, countryName=VE, countryImage=flag)", ticket.toString());
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new Ticket(2, 0.0, "$1", "C1", "img", "p", "r", "g", "tt", 7, "holder", "bank", "bi", "VE", null));
        assertEquals("Parameter specified as non-null is null: method app.data.Ticket.<init>, parameter countryImage", e.getMessage());
    }

    @Test
    public void ticketAlertProduction() {
        TicketAlertProduction alert = new TicketAlertProduction(3, 1.5, "$1.5", false, "B");
        assertEquals(new TicketAlertProduction(3, 1.5, "$1.5", false, "B"), alert);
        assertNotEquals(new TicketAlertProduction(4, 1.5, "$1.5", false, "B"), alert);
        assertNotEquals(new TicketAlertProduction(3, 1.5, "$1.5", false, "P"), alert);
        assertEquals(chain(3, 1.5, "$1.5", false, "B"), alert.hashCode());
        assertEquals("TicketAlertProduction(ticketAlertProductionJsonId=3, value=1.5, totalFormat=$1.5, isActive=false, type=B)", alert.toString());
    }

    @Test
    public void ticketsByDate() {
        TicketsByDate day = new TicketsByDate(1, "lun", 5);
        assertEquals(new TicketsByDate(1, "lun", 5), day);
        assertNotEquals(new TicketsByDate(1, "lun", 6), day);
        assertEquals((31 + "lun".hashCode()) * 31 + 5, day.hashCode());
        assertEquals("TicketsByDate(dateTicketTotalResponseId=1, dayName=lun, ticketsTotal=5)", day.toString());
    }

    @Test
    public void ticketDomainFollowsItsParts() {
        List<Ticket> reports = new ArrayList<>(List.of(ticket("bi")));
        List<TicketsByDate> chart = List.of(new TicketsByDate(1, "lun", 5));
        MasterRecognition recognition = new MasterRecognition(1, 0.0, "x", true);
        TicketAlertProduction alert = new TicketAlertProduction(3, 1.5, "$1.5", false, "B");
        TicketDomain domain = new TicketDomain(9, reports, 10.0, "$10", "$2", "$1", chart, recognition, alert);
        TicketDomain same = new TicketDomain(9, new ArrayList<>(reports), 10.0, "$10", "$2", "$1", chart, recognition, alert);
        assertEquals(same, domain);
        assertEquals(chain(9, reports, 10.0, "$10", "$2", "$1", chart, recognition, alert), domain.hashCode());
        assertEquals("TicketDomain(id=9, reports=" + reports + ", total=10.0, totalFormat=$10, dolaresFormat=$2, bonoFormat=$1, chartDataList="
                + chart + ", masterRecognition=" + recognition + ", ticketAlertProduction=" + alert + ")", domain.toString());
        // the list is kept, not copied
        reports.add(ticket("other"));
        assertNotEquals(same, domain);
        assertNotEquals(same.hashCode(), domain.hashCode());
    }
}
