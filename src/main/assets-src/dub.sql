-- The content database that the app ships as the asset dub.db (app/data/ContentDbHelper copies it out and opens it
-- with Room). The build makes dub.db from this file with sqlite3. A small sample of the content: categories,
-- actors, faces ("fas") and templates with their links, and subsidiary images (a comic background, fas_id 0, the
-- backgrounds of the background screen's second list, fas_id 148, and stickers, filed under a face). Their pictures
-- are on the media server (stubs/server/media).
PRAGMA user_version = 1;

CREATE TABLE `category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `normalized_name` TEXT NOT NULL,
  `ver` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE `actor` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `ver` INTEGER NOT NULL,
  `normalizedName` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `content` INTEGER NOT NULL,
  `kind` INTEGER NOT NULL, `is_valid_for_game` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE `fas` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL,
  `type` INTEGER NOT NULL, `ver` INTEGER NOT NULL, `kind` INTEGER NOT NULL, `width` INTEGER NOT NULL,
  `height` INTEGER NOT NULL, `keywords` TEXT NOT NULL, `content` INTEGER NOT NULL,
  `is_valid_for_game` INTEGER NOT NULL, `game_name` TEXT, PRIMARY KEY(`id`));
CREATE TABLE `template` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL,
  `ver` INTEGER NOT NULL, `pan` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL,
  `fas_id` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE `TemplateActorMap` (`templateId` INTEGER NOT NULL, `actorId` INTEGER NOT NULL,
  PRIMARY KEY(`templateId`, `actorId`));
CREATE TABLE `TemplateCategoryMap` (`templateId` INTEGER NOT NULL, `catId` INTEGER NOT NULL,
  PRIMARY KEY(`templateId`, `catId`));
CREATE TABLE `subsidiary` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL,
  `ver` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `fas_id` INTEGER NOT NULL,
  PRIMARY KEY(`id`));
INSERT INTO `subsidiary` VALUES (1, 'خلفية كوميك', 'خلفيه كوميك', 1, 1000, 1000, 0),
  (2, 'دائرة', 'دائره', 1, 400, 400, 1), (3, 'مثلث', 'مثلث', 1, 400, 400, 1), (4, 'معين', 'معين', 1, 400, 400, 2),
  (5, 'خلفية سماء', 'خلفيه سماء', 1, 1000, 1000, 148), (6, 'خلفية ليل', 'خلفيه ليل', 1, 1000, 1000, 148),
  (7, 'خلفية عشب', 'خلفيه عشب', 1, 1000, 1000, 148);

INSERT INTO `category` VALUES (1, 'كوميدي', 'كوميدي', 1), (2, 'أفلام', 'افلام', 1), (3, 'كرة القدم', 'كره القدم', 1);
INSERT INTO `actor` VALUES
  (1, 'عادل إمام', 1, 'عادل امام', 400, 400, 3, 1, 1),
  (2, 'محمد هنيدي', 1, 'محمد هنيدي', 400, 400, 2, 1, 1),
  (3, 'أحمد حلمي', 1, 'احمد حلمي', 400, 400, 2, 1, 1),
  (4, 'ياسمين عبد العزيز', 1, 'ياسمين عبد العزيز', 400, 400, 1, 2, 0);
INSERT INTO `fas` VALUES
  (1, 'اللمبي', 'اللمبي', 1, 1, 1, 300, 300, 'اللمبي ضحك', 2, 1, 'اللمبي'),
  (2, 'رمضان', 'رمضان', 1, 1, 1, 300, 300, 'رمضان مبروك', 1, 1, 'رمضان مبروك'),
  (3, 'البرنس', 'البرنس', 2, 1, 2, 300, 300, 'البرنس فيلم', 1, 0, NULL),
  (4, 'الكابتن', 'الكابتن', 0, 1, 1, 300, 300, 'الكابتن كورة', 1, 0, NULL);
INSERT INTO `template` VALUES
  (1, 'مش هتقدر تغمض عينيك', 'مش هتقدر تغمض عينيك', 1, 0, 800, 600, 1),
  (2, 'انت بتهزر', 'انت بتهزر', 1, 1, 800, 800, 1),
  (3, 'ايه اللي انت بتقوله ده', 'ايه اللي انت بتقوله ده', 1, 0, 640, 480, 2),
  (4, 'الجون', 'الجون', 1, 1, 800, 600, 4),
  (5, 'يا فرحة ما تمت', 'يا فرحه ما تمت', 1, 0, 720, 720, 3);
INSERT INTO `TemplateActorMap` VALUES (1, 1), (2, 2), (3, 3), (5, 1), (5, 4);
INSERT INTO `TemplateCategoryMap` VALUES (1, 1), (2, 1), (3, 2), (4, 3), (5, 2);
