/*
 * Writes to the banner and chat message DAOs directly and reads the rows back. A saved banner is
 * found by its id, and an unknown id gives an empty list. Unread counts are kept per receiving
 * user and cleared per sender.
 */
package britenex.buddha.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import britenex.buddha.StandInTest;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.StudyBannerBean;

/** The local tables the main screen reads at its start keep what is written to them. */
public class StartDaoTest extends StandInTest {

    @Test
    public void aShownBannerAndReceivedMessagesAreKept() {
        StudyBannerDao banners = new StudyBannerDao(app);
        StudyBannerBean banner = new StudyBannerBean();
        banner.setId(3);
        banner.setTitle("Group practice tonight");
        banners.save(banner);
        assertEquals("Group practice tonight", banners.queryById(3).get(0).getTitle());
        assertTrue(banners.queryById(4).isEmpty());

        ChatMessageDao messages = new ChatMessageDao(app);
        // Two messages from "a1" and one from "b2", all received by "me".
        for (String from : new String[]{"a1", "a1", "b2"}) {
            ChatMessageBean m = new ChatMessageBean();
            m.myUserCode = "me";
            m.SendCode = from;
            m.Content = "hello";
            messages.saveMessage(m);
        }
        ChatMessageBean mine = new ChatMessageBean();
        mine.myUserCode = "me";
        mine.SendCode = "me";
        mine.IsMy = true;
        messages.saveMessage(mine);
        // The three received messages count. The one with IsMy set does not, so the count is 3
        // rather than 4.
        assertEquals(3, messages.getUnreadCount("me"));
        messages.markAsRead("me", "a1");
        // Marking sender "a1" as read for "me" clears both of a1's messages, leaving b2's one: 3 −
        // 2 = 1.
        assertEquals(1, messages.getUnreadCount("me"));
        // Counts are looked up by myUserCode, so a user with no saved messages gets 0.
        assertEquals(0, messages.getUnreadCount("someone else"));
    }
}
