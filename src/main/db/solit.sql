-- The program shipped in assets/db/solit.sqlite, which is made from this file with
--   sqlite3 assets/db/solit.sqlite < db/solit.sql
-- day: 1 Saturday, 2 Sunday; section: 1 A, 2 B, 3 C; times as yyyy-MM-dd HH:mm.
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE reporters (_id INTEGER PRIMARY KEY, name TEXT, position TEXT, company_name TEXT);
CREATE TABLE events (_id INTEGER PRIMARY KEY, title TEXT, reporter_id INTEGER, user_choose INTEGER DEFAULT 0,
    time_start TEXT, time_finish TEXT, day INTEGER, section INTEGER, broadcasted INTEGER DEFAULT 0);
INSERT INTO reporters VALUES
    (1, 'Иван Петров', 'ведущий разработчик', 'Талвалио'),
    (2, 'Мария Смирнова', 'аналитик', NULL),
    (3, 'Алексей Козлов', NULL, 'Северсофт'),
    (4, 'Ольга Иванова', NULL, NULL),
    (5, 'Дмитрий Орлов', 'архитектор', 'Облако'),
    (6, 'Елена Соколова', 'руководитель проектов', 'Талвалио');
INSERT INTO events (_id, title, reporter_id, time_start, time_finish, day, section) VALUES
    (1, 'Мобильные приложения для конференций', 1, '2027-05-15 11:30', '2027-05-15 12:30', 1, 1),
    (2, 'Открытие конференции', 6, '2027-05-15 10:00', '2027-05-15 11:00', 1, 1),
    (3, 'Базы данных на устройстве', 5, '2027-05-15 14:00', '2027-05-15 15:00', 1, 1),
    (4, 'Анализ требований', 2, '2027-05-15 10:00', '2027-05-15 11:00', 1, 2),
    (5, 'Тестирование без устройства', 3, '2027-05-15 11:30', '2027-05-15 12:30', 1, 2),
    (6, 'Интерфейсы для всех', 4, '2027-05-15 10:00', '2027-05-15 11:00', 1, 3),
    (7, 'Уведомления и напоминания', 1, '2027-05-15 14:00', '2027-05-15 15:00', 1, 3),
    (8, 'Облачные сервисы', 5, '2027-05-16 10:00', '2027-05-16 11:00', 2, 1),
    (9, 'Управление проектами', 6, '2027-05-16 11:30', '2027-05-16 12:30', 2, 1),
    (10, 'Работа с картами', 3, '2027-05-16 10:00', '2027-05-16 11:00', 2, 2),
    (11, 'Доступность приложений', 4, '2027-05-16 13:00', '2027-05-16 14:00', 2, 2),
    (12, 'Безопасность данных', 2, '2027-05-16 11:30', '2027-05-16 12:30', 2, 3),
    (13, 'Закрытие конференции', 1, '2027-05-16 13:00', '2027-05-16 14:00', 2, 3);
