/*
 * Holds one record's Contents, Url, Memo, MeritValue, IsPublic and Status values and its create
 * and update times as plain mutable fields with getter and setter pairs and no logic of its own.
 * Times stay as strings and are never parsed here. Ints read 0 and strings read null until a
 * setter runs.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Serializable lets whole instances go through Java object serialization, so every field listed
 * below travels with the object.
 */
public class ExperienceBean implements Serializable {

        private String Contents;
        private String CreateTime;
        private int Id;
        /**
         * IsPublic and Status are plain ints with no range check, so any value a caller sets is
         * kept and read back unchanged.
         */
        private int IsPublic;
        private String Memo;
        private int MeritValue;
        private int Status;
        private String UpdateTime;
        private String Url;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getContents() {
            return Contents;
        }

        public void setContents(String Contents) {
            this.Contents = Contents;
        }

        /**
         * CreateTime and UpdateTime are returned exactly as stored; no format is enforced and no
         * ordering between them is checked.
         */
        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIsPublic() {
            return IsPublic;
        }

        public void setIsPublic(int IsPublic) {
            this.IsPublic = IsPublic;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public int getMeritValue() {
            return MeritValue;
        }

        public void setMeritValue(int MeritValue) {
            this.MeritValue = MeritValue;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }
